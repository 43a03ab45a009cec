/*
 * Implements a percent calculator applet. The user fills two of the whole, part and percent boxes,
 * the third is computed, and all three are written back rounded to precision decimal places. A bar
 * gauge and a pie gauge then animate toward part out of whole. Confirming a field runs
 * computeResult, which calls determineMode to validate the boxes through checkBoxState.
 * computeResult then sets maxValue and targetValue and starts a Ticker. Each tick calls
 * stepAnimation, which moves both gauges and calls positionMarkers so the part and percent boxes
 * follow the bar level. The armed flag makes the next text-field input after a result restore the
 * initial values.
 */
package nlvm.percentgauge;

import java.math.BigDecimal;

import matti.geom.Point;
import matti.gui.BorderStyle;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MFont;
import matti.gui.TextLabel;
import matti.gui.Widget;
import matti.gui.event.WidgetEvent;
import matti.gui.event.WidgetListener;
import matti.text.NumberField;
import matti.text.TextField;
import matti.text.TextFieldListener;
import matti.timer.TickListener;
import matti.timer.Ticker;

//Part, whole and percent boxes with bar gauge and markers...

public class PercentGaugeApplet extends MApplet implements TextFieldListener, TickListener, WidgetListener
	{
	/**
	 * Box states. STATE_EMPTY means the box holds a number equal to the value last written by a
	 * setter, so it is unchanged. STATE_TARGET means the box has no text and is the one to
	 * compute. The numeric order matters: getters reject any state above STATE_VALID, and
	 * determineMode adds states together.
	 */
	private static final int STATE_EMPTY = 0;
	private static final int STATE_VALID = 1;
	private static final int STATE_INVALID = 2;
	private static final int STATE_TARGET = 3;
 
	/**
	 * Mode values start at 4, so they never collide with the box states.
	 */
	public static final int MODE_NONE = 4;
	public static final int MODE_WHOLE = 5;
	public static final int MODE_PART = 6;
	public static final int MODE_PERCENT = 7;
	
	private static final String MSG_WHOLE_NOT_GREATER = "The whole must be a number greater than the part.";
	private static final String MSG_PART_INVALID = "The part must be a postive number less than the whole.";
	private static final String MSG_PERCENT_RANGE = "The percent must be a positive number no larger than 100.";
	private static final String MSG_NEED_TWO_VALUES = "To compute, there must be positive numbers in at least two of the boxes.";
	private static final String MSG_PERCENT_NOT_POSITIVE = "The percent must be a positive number greater than 0.";
	

	private Widget panel = null;
	private ModeListener modeListener = null;
	
	private NumberField wholeBox = null;
	private NumberField partBox = null;
	private NumberField percentBox = null;
	
	private TextLabel wholeLabel = null;
	private TextLabel partLabel = null;
	private TextLabel percentLabel = null;

	private TextLabel messageLabel = null;
	
	private BarGauge barGauge = null;
	private PieGauge pieGauge = null;
	
	
	/**
	 * Layout sizes in pixels, read by initialize; the constructor applies width and height as the
	 * applet size.
	 */
	protected int width = 600;
	protected int height = 450;
	protected int margin = 10;
	protected int columnGap = 3;
	protected int rowGap = 3;
	protected int textPadding = 4;

	protected int rowHeight = 25;
	protected int boxWidth = 50;
	protected int labelWidth = 45;
	protected int labelHeight = 25;
	
	private double targetValue = 0;
	private double maxValue = 1000;
	private double minValue = 0;
	
	/**
	 * A value of -1 means no value. The setters show an empty box for any negative value.
	 */
	private double initialWhole = -1;
	private double initialPart = -1;
	private double initialPercent = -1;
	
	private double wholeValue = -1;
	private double partValue = -1;
	private double percentValue = -1;
	
	private Ticker animator = null;
	
	private int secondRowY = 0;
	private int mode = MODE_NONE;
	private int computedMode = MODE_NONE;
	
	private boolean armed = false; // Set after a computation; the next field event resets
	private boolean animating = false;
	
	/** Number of digits after decimal point **/
	protected int precision = 1;
	
	//---------------------------------------------------------------------------

	private final void stepAnimation()
		{
		// A new computation can change maxValue. The gauges are rescaled to the new maximum while
		// keeping the same fraction. Example: old max 100 and value 40 with a new max 1000 gives
		// 400. The animation then continues from that point.
		if (barGauge.getMaxValue() != maxValue)
			{
			double max = barGauge.getMaxValue();
			double val = barGauge.getValue();
			
			barGauge.setMaxValue(maxValue);
			pieGauge.setMaxValue(maxValue);
			
			barGauge.setValue(maxValue * (val / max));
			pieGauge.setValue(maxValue * (val / max));
			}
		
		// When the target is reached the ticker stops and the whole panel repaints. The animating
		// flag is read by onInputEvent, so no reset can happen mid-animation.
		if (barGauge.getValue() == targetValue)
			{
			animating = false;
			
			panel.repaint();
			
			animator.stop();
			}
		else
			{
			animating = true;
			}
		
		boolean up = false;
		
		if (barGauge.getValue() < targetValue)
			{
			up = true; 
			}
		
		double val = barGauge.getValue();
			
		// The step is 0.5% of the gauge maximum and at least 1. A max of 1000 moves 5 units per
		// tick, and a max of 50 moves 1 unit.
		int animSteps = (int) Math.round(barGauge.getMaxValue() * 0.005);
		animSteps = Math.max(1, animSteps);
		
		double newVal = val;
		
		if (up)
			{
			newVal = val + animSteps;
			
			// Clamping to the target keeps the gauge from overshooting, so the equality test above
			// eventually holds.
			if (newVal >= targetValue)
				{
				newVal = targetValue;
				}
			}
		else
			{
			newVal = val - animSteps;
			
			if (newVal <= targetValue)
				{
				newVal = targetValue;
				}
			}
		
		barGauge.setValue(newVal);
		pieGauge.setValue(newVal);
		
		barGauge.repaint();
		pieGauge.repaint();
		
		positionMarkers();
		}

	public void onCharTyped(TextField field, char c)
		{
		}
		
	/**
	 * Computes the result, arms a reset for the next input, and reports computedMode to the form
	 * panel. computedMode is MODE_NONE if validation failed.
	 */
	public void activateAndCompute()
		{
		computeResult();
		
		armed = true;
		
		modeListener.onModeChanged(computedMode);
		}

	public void onFieldConfirmed(TextField field)
		{
		activateAndCompute();
		}

	/**
	 * A reset happens only with no preset mode, outside an animation, after a result, and while
	 * the applet has focus. The first edit after a result therefore clears the boxes back to their
	 * initial values.
	 */
	public void onInputEvent(WidgetEvent evt)
		{
		if (evt.getSource() instanceof TextField)
			{
			if (mode == MODE_NONE)
				{
				if (!animating)
					{
					if (armed && hasFocus())
						{
						reset();
						}
					}
				}
			}
		}

	public void onOtherEvent(WidgetEvent evt)
		{
		}

	public int getComputedMode()
		{
		return(computedMode);
		}

	/**
	 * Returns -1 when the box is empty or unparseable. An unchanged box still returns its rounded
	 * number.
	 */
	public double getPart()
		{
		if (checkBoxState(partBox) > STATE_VALID)
			{
			return(-1);
			}
		else
			{
			return(roundToPrecision(partBox.getNumber().doubleValue()));
			}
		}
		
	public double getPercent()
		{
		if (checkBoxState(percentBox) > STATE_VALID)
			{
			return(-1);
			}
		else
			{
			return(roundToPrecision(percentBox.getNumber().doubleValue()));
			}
		}

	/**
	 * Classifies one box. No text gives STATE_TARGET and an unparseable number gives
	 * STATE_INVALID. A percent outside 0 to 100, or a whole of 0 or less, also gives
	 * STATE_INVALID. Otherwise the result is STATE_VALID if the rounded number differs from the
	 * stored value, and STATE_EMPTY if it matches. Example: a percent of 25 with percentValue 25
	 * gives STATE_EMPTY, and with percentValue -1 gives STATE_VALID. The part box has no range
	 * check here; computeResult checks part against whole instead.
	 */
	private final int checkBoxState(TextField tb)
		{
		int state = STATE_EMPTY;
		double value = -1;
		
		if (!tb.hasText())
			{
			state = STATE_TARGET;
			}
		else
			{
			Double v = tb.getNumber();

			if (v == null)
				{
				state = STATE_INVALID;
				}
			else
				{
				value = roundToPrecision(v.doubleValue());

				if (tb == percentBox)
					{
					if (value < 0.0 || value > 100.0D)
						{
						state = STATE_INVALID;
						}
					else if (value != percentValue)
						{
						state = STATE_VALID;
						}
					}
				else if (tb == wholeBox)
					{
					if (value <= 0.0D)
						{
						state = STATE_INVALID;
						}
					else if (value != wholeValue)
						{
						state = STATE_VALID;
						}
					}
				else if (tb == partBox)
					{
					if (value != partValue)
						{
						state = STATE_VALID;
						}
					}
				}
			}
		
		return(state);
		}

	public double getWhole()
		{
		if (checkBoxState(wholeBox) > STATE_VALID)
			{
			return(-1);
			}
		else
			{
			return(roundToPrecision(wholeBox.getNumber().doubleValue()));
			}
		}

	/**
	 * Builds the fixed layout from the size fields. With the defaults, barX = 580 / 4 - 39 + 10 =
	 * 116 and barY = 10 + 12 = 22. statusY is 450 - 35 + 5 = 420.
	 */
	protected void initialize()
		{
		// Message line
		int statusW = width - margin * 2;
		int statusH = labelHeight;
		int statusX = margin;
		int statusY = height - (margin + statusH) + 5;
		
		// Form panel
		int formW = (width + margin * 2) / 2;
		int formH = height - (margin * 3 + statusH);
		int formX = width - (formW + margin);
		int formY = margin;
		
		// Bar gauge
		int barW = 78;
		int barH = 224;
		int barX = (width - margin * 2) / 4 - barW / 2 + 10;
		int barY = margin + rowHeight / 2;
		
		// Marker position for a value of zero
		int markerY = barY + barH - (int) Math.round(barH * 0.0 + rowHeight / 2.0);
		
		// First row
		int boxWholeX = barX - (boxWidth + columnGap);
		int boxWholeY = margin;
		
		// Part and percent boxes follow the gauge level
		int boxPartX = barX - (boxWidth + columnGap);
		int boxPartY = markerY;
		
		int boxPercX = barX + barW + columnGap;
		int boxPercY = markerY;
		int boxPercW = boxWidth + 4;
		
		int boxColumns = 4;
		
		// First row label
		int wholeLabelX = margin;
		int wholeLabelY = margin;
		String wholeText = "Whole";
		
		// Second row label
		int partLabelX = margin;
		int partLabelY = markerY;
		String partText = "Part";
		
		// Percent's percent label
		int percentLabelW = 15;
		int percentLabelX = boxPercX + boxPercW + columnGap;
		int percentLabelY = markerY;
		String percentText = "%";
		
		// Pie gauge
		int pieD = statusY - (boxPartY + rowHeight + columnGap);
		int pieX = barX + (barW - pieD) / 2;
		int pieY = boxPartY + rowHeight;
		
		// Construct global panel first
		panel = new Widget(this);
		panel.setBounds(0, 0, width, height);
		
		// Field for messages, etc.
		messageLabel = new TextLabel(panel);
		messageLabel.setTextColor(MColor.ALERT);
		messageLabel.setFont(new MFont("Arial", MFont.BOLD, 13));
		messageLabel.setBounds(statusX, statusY, statusW, statusH);
		messageLabel.alignCenter();
		
		// Form panel	
		modeListener = new PercentGaugePanel(panel);
		((Widget) modeListener).setBounds(formX, formY, formW, formH);
		
		// Bar gauge (without markers)
		barGauge = new BarGauge(panel);
		barGauge.setBounds(barX, barY, barW, barH);
		barGauge.setMinValue(minValue);
		barGauge.setMaxValue(maxValue);
		// Both gauges start at targetValue on the 0 to maxValue range before any reset or
		// computation.
		barGauge.setValue(targetValue);
		barGauge.setBorderStyle(BorderStyle.FLAT);
		
		// Pie gauge chart
		pieGauge = new PieGauge(panel);
		pieGauge.setBounds(pieX, pieY, pieD, pieD);
		pieGauge.setMinValue(minValue);
		pieGauge.setMaxValue(maxValue);
		pieGauge.setValue(targetValue);
		pieGauge.setFGFill(MColor.FILL);
		pieGauge.setBorderStyle(BorderStyle.FLAT);
		
		/** Textfields **/
		
		// Whole text field
		wholeBox = new NumberField(panel);
		wholeBox.setBounds(boxWholeX, boxWholeY, boxWidth, rowHeight);
		wholeBox.setColumns(boxColumns);
		wholeBox.addTextListener(this);
		wholeBox.addWidgetListener(this);
		
		wholeBox.setDecimalAllowed(true);
		wholeBox.setNegativeAllowed(false);
		// The whole and part boxes take at most 4 characters and the percent box at most 3.
		wholeBox.setMaxLength(4L);
		
		// secondRowY is the highest position the part box may move to, just below the whole row:
		// 10 + 25 + 3 = 38.
		secondRowY = boxWholeY + rowHeight + rowGap;
		
		wholeLabel = new TextLabel(panel, wholeText);
		wholeLabel.setBounds(wholeLabelX, wholeLabelY, labelWidth, labelHeight);
		wholeLabel.alignLeft();
		
		// Part text field
		partBox = new NumberField(panel);
		partBox.setBounds(boxPartX, boxPartY, boxWidth, rowHeight);
		partBox.setColumns(boxColumns);
		partBox.addTextListener(this);
		partBox.addWidgetListener(this);
		
		partBox.setDecimalAllowed(true);
		partBox.setNegativeAllowed(false);
		partBox.setMaxLength(4L);
		
		partLabel = new TextLabel(panel, partText);
		partLabel.setBounds(partLabelX, partLabelY, labelWidth, labelHeight);
		partLabel.alignLeft();
		
		// Percent text field
		percentBox = new NumberField(panel);
		percentBox.setBounds(boxPercX, boxPercY, boxPercW, rowHeight);
		percentBox.setColumns(boxColumns);
		percentBox.addTextListener(this);
		percentBox.addWidgetListener(this);
		
		percentBox.setDecimalAllowed(true);
		percentBox.setNegativeAllowed(false);
		percentBox.setMaxLength(3L);
		
		percentLabel = new TextLabel(panel, percentText);
		percentLabel.setBounds(percentLabelX, percentLabelY, percentLabelW, labelHeight);
		}

	public boolean isAnimating()
		{
		return(animating);
		}

	public void onStatusText(String msg)
		{
		}

	/**
	 * Centres the part and percent boxes on the bar's fill level by subtracting half a row from
	 * the fill height. Example with the defaults and value 500 of 1000: 246 - round(112 + 12.5) =
	 * 121. The percent box follows freely. The part box is clamped at secondRowY so it cannot rise
	 * into the whole row.
	 */
	private final void positionMarkers()
		{
		int y = barGauge.getLocation().y + barGauge.getHeight() - (int) Math.round((barGauge.getHeight() * barGauge.getValue() / barGauge.getMaxValue() + rowHeight / 2.0));
		
		percentBox.setLocation(new Point(percentBox.getLocation().x, y));
		percentLabel.setLocation(new Point(percentLabel.getLocation().x, y));
		
		if (y < secondRowY)
			{
			y = secondRowY;
			}
		
		partBox.setLocation(new Point(partBox.getLocation().x, y));
		partLabel.setLocation(new Point(partLabel.getLocation().x, y));
		}

	protected void computeResult()
		{
		computedMode = MODE_NONE;
		
		// The local mode shadows the preset mode field. determineMode has already shown any
		// validation message when it returns MODE_NONE.
		int mode = determineMode();
		
		if (mode == MODE_NONE)
			{
			return;
			}
		
		double whole = getWhole();
		double part = getPart();
		// The percent becomes a fraction. The box being computed reads -1 from its getter, and
		// that value is overwritten in the switch.
		double percent = getPercent() / 100.0;
		
		switch (mode)
			{
			case MODE_WHOLE :
				{
				if (percent <= 0.0)
					{
					showMessage(MSG_PERCENT_NOT_POSITIVE);
					return;
					}
				
				// Example: part 30 at 25% gives 0.25, so whole = 30 / 0.25 = 120.
				whole = part / percent;
				
				break;
				}
			case MODE_PART :
				{
				part = whole * percent;
				
				break;
				}
			case MODE_PERCENT :
				{
				if (part > whole)
					{
					// If the whole was just changed the message blames the whole; otherwise it
					// blames the part.
					if (checkBoxState(wholeBox) == STATE_VALID)
						{
						showMessage(MSG_WHOLE_NOT_GREATER);
						}
					else
						{
						showMessage(MSG_PART_INVALID);
						}
					
					return;
					}
				
				percent = part / whole;
				
				break;
				}
			default :
				{
				break;
				}
			}
		
		computedMode = mode;
		
		setWhole(whole);
		setPart(part);
		setPercent(percent * 100.0);
		
		// The gauges animate to part out of whole. stepAnimation rescales to the new maximum on
		// the next tick.
		maxValue = whole;
		targetValue = part;
		
		// Stopping the previous ticker leaves only one ticker driving stepAnimation.
		if (animator != null)
			{
			animator.stop();
			}
		
		animator = startTicker(this, 2);
		}

	/**
	 * Restores the initial box values and clears the message. It snaps the gauges and markers back
	 * without animation and reports MODE_NONE to the listener.
	 */
	public void reset()
		{
		setValues(initialWhole, initialPart, initialPercent);
		
		showMessage("");
		
		armed = false;
		
		computedMode = MODE_NONE;
		
		applyInitialValues();
		
		positionMarkers();
		
		modeListener.onModeChanged(computedMode);
		}

	private final void applyInitialValues()
		{
		// With no positive initial whole the gauges use a 0 to 100 range, and with no positive
		// initial part they start empty.
		barGauge.setMaxValue(initialWhole > 0.0 ? initialWhole : 100.0);
		barGauge.setValue(initialPart > 0.0 ? initialPart : 0.0);
		pieGauge.setMaxValue(initialWhole > 0.0 ? initialWhole : 100.0);
		pieGauge.setValue(initialPart > 0.0 ? initialPart : 0.0);
		
		maxValue = initialWhole > 0.0 ? initialWhole : 100.0;
		targetValue = initialPart > 0.0 ? initialPart : 0.0;
		
		barGauge.repaint();
		pieGauge.repaint();
		}

	/**
	 * Stores the values that reset restores. Any mode other than the three compute modes becomes
	 * MODE_NONE, while setMode stores its argument unchecked.
	 */
	public void setInitialValues(double whole, double part, double percent, int mode)
		{	
		initialWhole = whole;
		initialPart = part;
		initialPercent = percent;
		
		if (mode == MODE_WHOLE || mode == MODE_PART || mode == MODE_PERCENT)
			{
			this.mode = mode;
			}
		else
			{
			this.mode = MODE_NONE;
			}
		}
	
	public void setMode(int mode)
		{
		this.mode = mode;
		}
	
	public void setPart(double part)
		{
		// The rounded value is stored so checkBoxState can tell whether the user has changed the
		// box. A negative value such as -1 clears the box.
		partValue = roundToPrecision(part);
		
		partBox.setText(partValue >= 0.0 ? formatNumber(partValue) : "");
		}
		
	public void setPercent(double percent)
		{
		percentValue = roundToPrecision(percent);
		
		percentBox.setText(percentValue >= 0.0 ? formatNumber(percentValue) : "");
		}

	public void showMessage(String msg)
		{
		messageLabel.setText(msg);
		}

	public void setValues(double whole, double part, double percent)
		{
		setWhole(whole);
		setPart(part);
		setPercent(percent);
		}

	public void setWhole(double whole)
		{
		wholeValue = roundToPrecision(whole);
		
		wholeBox.setText(wholeValue >= 0.0 ? formatNumber(wholeValue) : "");
		}

	public void onAnimationTick(Ticker ticker)
		{
		stepAnimation();
		}

	/**
	 * Scales by 10^precision, rounds, then sets the decimal scale. Example: precision 1 and 12.345
	 * give round(123.45) = 123, which becomes 12.3.
	 */
	private final double roundToPrecision(double v)
		{
		return(BigDecimal.valueOf(Math.round(v * Math.pow(10.0, precision)), precision).doubleValue());
		}

	/** Returns which value to compute.
	  * @return MODE_WHOLE/PART/PERCENT, or MODE_NONE if not applicable
		*/
	protected int determineMode()
		{
		int wholeState = checkBoxState(wholeBox);
		int partState = checkBoxState(partBox);
		int percentState = checkBoxState(percentBox);
		
		// The message is cleared first, so only the latest error shows.
		showMessage("");
		
		// A sum of zero means all three boxes are unchanged since the last write, so there is
		// nothing to compute.
		if ((wholeState + partState + percentState) == 0)
			{
			return(MODE_NONE);
			}
		
		if (wholeState == STATE_INVALID)
			{
			showMessage(MSG_WHOLE_NOT_GREATER);
			
			return(MODE_NONE);
			}
		
		if (partState == STATE_INVALID)
			{
			showMessage(MSG_PART_INVALID);
			
			return(MODE_NONE);
			}
		
		if (percentState == STATE_INVALID)
			{
			showMessage(MSG_PERCENT_RANGE);
			
			return(MODE_NONE);
			}
		
		// A pair sums to 6 only when both boxes have no text, meaning fewer than two values were
		// given.
		if (wholeState + partState == 2 * STATE_TARGET || wholeState + percentState == 2 * STATE_TARGET || partState + percentState == 2 * STATE_TARGET)
			{
			showMessage(MSG_NEED_TWO_VALUES);
			
			return(MODE_NONE);
			}
		
		// With exactly one box empty, that box is the one computed.
		if (wholeState == STATE_TARGET)
			{
			return(MODE_WHOLE);
			}
		else if (partState == STATE_TARGET)
			{
			return(MODE_PART);
			}
		else if (percentState == STATE_TARGET)
			{
			return(MODE_PERCENT);
			}
		
		// All three boxes hold numbers, so the choice depends on the preset mode and on which
		// boxes changed. Example for MODE_PART: if whole and percent changed but part did not,
		// part is computed. If only percent changed and whole is unchanged, whole is computed.
		// Otherwise percent is computed.
		switch (mode)
			{
			case MODE_NONE :
				{
				// With no preset mode, an edited percent box means the part is computed; otherwise
				// the percent is computed.
				if (percentBox.wasEdited())
					{
					return(MODE_PART);
					}
				else
					{
					return(MODE_PERCENT);
					}
				}
			case MODE_WHOLE :
				{
				if (percentState == STATE_VALID && partState == STATE_VALID && wholeState == STATE_EMPTY)
					{
					return(MODE_WHOLE);
					}
				else if (partState == STATE_EMPTY && percentState == STATE_VALID)
					{
					return(MODE_PART);
					}
				else
					{
					return(MODE_PERCENT);
					}
				}
			case MODE_PART :
				{
				if (percentState == STATE_VALID && partState == STATE_EMPTY && wholeState == STATE_VALID)
					{
					return(MODE_PART);
					}
				else if (wholeState == STATE_EMPTY && percentState == STATE_VALID)
					{
					return(MODE_WHOLE);
					}
				else
					{
					return(MODE_PERCENT);
					}
				}
			case MODE_PERCENT :
				{
				if (percentState == STATE_EMPTY && partState == STATE_VALID && wholeState == STATE_VALID)
					{
					return(MODE_PERCENT);
					}
				else if (wholeState == STATE_EMPTY && partState == STATE_VALID)
					{
					return(MODE_WHOLE);
					}
				else
					{
					return(MODE_PART);
					}
				}
			}
		
		return(MODE_NONE);
		}

	public PercentGaugeApplet()
		{
		super();
		
		setSize(width, height);
		}


	}
