/*
 * Drives the percent applet as a user would. Each test builds a frame with a fresh recording
 * applet on the event thread, finds its boxes, buttons and gauges by walking the component tree,
 * then posts key and mouse events to the inner AWT controls. Most reads of component state go
 * through get(), so they run on the event thread after the events posted before them. compute()
 * and settle() wait for the gauges to stop moving before results are checked. The result row is
 * read by reflection on private fields of the panel.
 */
package nlvm.percentgauge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import matti.gui.Figure;
import matti.gui.MColor;
import matti.gui.button.PushButton;
import matti.text.NumberField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the applet in a frame as init() joins it, and types and clicks into it with the AWT events
 * of a user's keys and mouse.
 */
public class PercentGaugeAppletTest
	{
	/** The applet, recording the message it shows. **/
	static class RecordingApplet extends PercentGaugeApplet
		{
		/**
		 * Last text passed to showMessage; it starts empty, the value the reset test expects once
		 * reset has cleared a note.
		 */
		String message = "";
		
		public void showMessage(String msg)
			{
			message = msg;
			
			// Still calls the applet's own showMessage, so recording does not change what the user
			// sees.
			super.showMessage(msg);
			}
		}
	
	private Frame frame;
	private RecordingApplet applet;
	private PercentGaugePanel panel;
	private BarGauge bar;
	private PieGauge pie;
	private NumberField wholeBox;
	private NumberField partBox;
	private NumberField percentBox;
	private java.awt.TextField whole;
	private java.awt.TextField part;
	private java.awt.TextField percent;
	private java.awt.Button compute;
	private java.awt.Button reset;
	
	@Before
	public void start() throws Exception
		{
		// invokeAndWait returns only after init() has placed every widget, so the lookups below
		// see the whole tree.
		EventQueue.invokeAndWait(() ->
			{
			// As in the applet viewer: the applet is shown, then initialized.
			frame = new Frame();
			frame.setLayout(null);
			frame.setSize(600, 450);
			applet = new RecordingApplet();
			frame.add(applet);
			frame.setVisible(true);
			applet.init();
			});
		
		// find() walks in child order, and the picks below rely on whole, part and percent being
		// found in that order.
		List<Component> boxes = find(applet, NumberField.class);
		List<Component> buttons = find(applet, PushButton.class);
		
		panel = (PercentGaugePanel) find(applet, PercentGaugePanel.class).get(0);
		bar = (BarGauge) find(applet, BarGauge.class).get(0);
		pie = (PieGauge) find(applet, PieGauge.class).get(0);
		wholeBox = (NumberField) boxes.get(0);
		partBox = (NumberField) boxes.get(1);
		percentBox = (NumberField) boxes.get(2);
		// Each NumberField wraps one AWT TextField as its first child through setControl, and keys
		// must reach that control, where TextField's key listener sees them.
		whole = (java.awt.TextField) wholeBox.getComponent(0);
		part = (java.awt.TextField) partBox.getComponent(0);
		percent = (java.awt.TextField) percentBox.getComponent(0);
		// Compute is the first PushButton found and Reset the second; the mouse listener sits on
		// the inner java.awt.Button, so clicks are posted there.
		compute = (java.awt.Button) ((Container) buttons.get(0)).getComponent(0);
		reset = (java.awt.Button) ((Container) buttons.get(1)).getComponent(0);
		}
	
	@After
	public void stop() throws Exception
		{
		EventQueue.invokeAndWait(() -> frame.dispose());
		}
	
	@Test
	public void computesThePart() throws Exception
		{
		// Empty part box, so the part is the unknown: 80 × 25 / 100 = 20.
		compute("80", "", "25");
		
		assertEquals("20", get(part::getText));
		assertEquals("Part  =  |80 \u00d7 25|100|25% of 80 is 20", resultRow());
		assertGauges(20, 80);
		// Both boxes ride on the fill line: 22 + 224 - round(224 / 4 + 12.5).
		assertEquals(177, partBox.getY());
		assertEquals(177, percentBox.getY());
		}
	
	@Test
	public void computesTheWhole() throws Exception
		{
		// Unknown whole: 100 × 30 / 20 = 150, which the gauges then take as their maximum.
		compute("", "30", "20");
		
		assertEquals("150", get(whole::getText));
		assertEquals("Whole  =  |100 \u00d7 30|20|20% of 150 is 30", resultRow());
		assertGauges(30, 150);
		}
	
	@Test
	public void computesThePercent() throws Exception
		{
		// Unknown percent: 100 × 30 / 150 = 20.
		compute("150", "30", "");
		
		assertEquals("20", get(percent::getText));
		assertEquals("Percent  =  |100 \u00d7 30|150|30 is 20% of 150", resultRow());
		}
	
	@Test
	public void enterComputesAsComputeDoes() throws Exception
		{
		type(whole, "80");
		// TextField.typed turns the trailing '\n' into a non-input widget event instead of a
		// character, and the test expects that to compute.
		type(percent, "25\n");
		// There is no click here, so settle() alone waits for the work that Enter started.
		settle();
		
		assertEquals("20", get(part::getText));
		assertEquals("Part  =  |80 \u00d7 25|100|25% of 80 is 20", resultRow());
		}
	
	@Test
	public void refusedInputSaysWhyAndShowsNoResult() throws Exception
		{
		String wholeMessage = "The whole must be a number greater than the part.";
		String partMessage = "The part must be a postive number less than the whole.";
		
		String[][] cases =
			{
			// whole, part, percent typed; the message
			{ "80", "", "", "To compute, there must be positive numbers in at least two of the boxes." },
			{ "0", "30", "", wholeMessage },
			{ "", "30", "150", "The percent must be a positive number no larger than 100." },
			{ "20", "30", "", wholeMessage },
			{ "", "30", "0", "The percent must be a positive number greater than 0." },
			{ "", ".", "20", partMessage },
			};
		
		for (String[] c : cases)
			{
			// type() appends at the caret, so each case starts from reset to keep the previous
			// case's text out of the boxes.
			click(reset);
			compute(c[0], c[1], c[2]);
			
			assertEquals(c[3], applet.message);
			// Refused input must leave the whole result row hidden, so resultRow gives null.
			assertNull(resultRow());
			}
		
		// A part over a whole that was not changed blames the part.
		EventQueue.invokeAndWait(() ->
			{
			// setInitialValues and reset() run in one event-thread task, so the boxes hold the
			// preset before any key is posted.
			applet.setInitialValues(20, -1, -1, PercentGaugeApplet.MODE_NONE);
			applet.reset();
			});
		compute("", "30", "");
		
		assertEquals(partMessage, applet.message);
		}
	
	@Test
	public void resetRestoresTheStart() throws Exception
		{
		compute("80", "", "25");
		// A message set outside any computation, so the test can check that reset clears it as
		// well.
		EventQueue.invokeAndWait(() -> applet.showMessage("Note"));
		click(reset);
		
		assertEquals("||", boxes());
		assertEquals("", applet.message);
		assertNull(resultRow());
		assertGauges(0, 100);
		assertEquals(233, partBox.getY());
		assertEquals(233, percentBox.getY());
		}
	
	@Test
	public void firstKeyAfterAComputationStartsAfresh() throws Exception
		{
		compute("80", "", "25");
		// The test expects this first key to clear all the boxes and then take the key, so only 5
		// remains in the part box.
		type(part, "5");
		
		assertEquals("|5|", boxes());
		assertNull(resultRow());
		}
	
	@Test
	public void boxesTakeDigitsAndOnePointUpToTheirLength() throws Exception
		{
		// NumberField.accepts refuses the '-', the 'a' and the second '.', which leaves 12.3; the
		// minus is refused at caret 0 of an empty box, so this box has negatives turned off.
		type(whole, "-1a2.3.4");
		// The fourth digit is refused by the box's length limit, which leaves 123.
		type(percent, "1234");
		type(part, "2.25");
		
		assertEquals("12.3", get(whole::getText));
		assertEquals("123", get(percent::getText));
		// Values round to one decimal.
		assertEquals(2.3, applet.getPart(), 0.0);
		}
	
	@Test
	public void allBoxesFilledRecomputeThePartForAnEditedPercentElseThePercent() throws Exception
		{
		// With all boxes filled and no preset mode, the part is recomputed from 80 and 25,
		// replacing the typed 10.
		compute("80", "10", "25");
		
		assertEquals("20", get(part::getText));
		
		EventQueue.invokeAndWait(() ->
			{
			// Only the typed part differs from the preset, so the percent is recomputed: 100 × 10
			// / 80 = 12.5.
			applet.setInitialValues(80, -1, 25, PercentGaugeApplet.MODE_NONE);
			applet.reset();
			});
		compute("", "10", "");
		
		assertEquals("12.5", get(percent::getText));
		}
	
	@Test
	public void gaugesStepToTheTargetAndDrawIt() throws Exception
		{
		// The values are typed but not computed, so the stepping can be driven by hand below.
		type(whole, "1000");
		type(percent, "50");
		
		// Each tick moves 0.5% of the maximum.
		assertEquals("5.0 10.0", get(() ->
			{
			// activateAndCompute and both ticks run in one task, so the event thread handles
			// nothing else between them; at 0.5% of 1000 a tick is 5, giving 5 and then 10.
			applet.activateAndCompute();
			applet.onAnimationTick(null);
			double first = bar.getValue();
			applet.onAnimationTick(null);
			return(first + " " + bar.getValue());
			}));
		
		// While the gauges move, a key does not start afresh.
		type(part, "x");
		
		assertEquals("1000", get(whole::getText));
		
		// At the whole, the percent box rises to the top; the part box stops under the whole row.
		settle();
		click(reset);
		compute("80", "", "100");
		
		assertEquals(9, percentBox.getY());
		assertEquals(38, partBox.getY());
		
		// A quarter: the bar from the bottom, the pie from 3 o'clock counter-clockwise.
		click(reset);
		compute("80", "", "25");
		
		int white = Color.WHITE.getRGB();
		// The gauge is painted into an image in memory, so pixels can be read without a screen
		// capture.
		BufferedImage image = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> bar.paint(image.getGraphics()));
		
		assertNotEquals(white, image.getRGB(39, 200));
		assertEquals(white, image.getRGB(39, 100));
		
		BufferedImage round = new BufferedImage(pie.getWidth(), pie.getHeight(), BufferedImage.TYPE_INT_RGB);
		EventQueue.invokeAndWait(() -> pie.paint(round.getGraphics()));
		int centre = pie.getWidth() / 2;
		
		// Screen y grows downward, so centre - 30 is above the centre: up and to the right lies in
		// the first quarter counter-clockwise from 3 o'clock, while below right and above left do
		// not.
		assertEquals(MColor.FILL.getRGB(), round.getRGB(centre + 30, centre - 30));
		assertEquals(white, round.getRGB(centre + 30, centre + 30));
		assertEquals(white, round.getRGB(centre - 30, centre - 30));
		}
	
	@Test
	public void presetValuesAndModeFromThePage() throws Exception
		{
		EventQueue.invokeAndWait(() ->
			{
			// Whole 200, part 50 and percent 25 with the whole mode; reset() shows them in the
			// boxes.
			applet.setInitialValues(200, 50, 25, PercentGaugeApplet.MODE_WHOLE);
			applet.reset();
			});
		
		assertEquals("200|50|25", boxes());
		assertGauges(50, 200);
		
		// The preset mode recomputes the whole from a changed part and percent, where free mode
		// would recompute the part.
		type(part, "\b\b60");
		type(percent, "\b\b20");
		
		// The new whole takes over the fill as it stands, a quarter of 300, and steps down by 2.
		assertEquals(73.0, get(() ->
			{
			applet.activateAndCompute();
			applet.onAnimationTick(null);
			return(bar.getValue());
			}), 0.0);
		assertEquals("300", get(whole::getText));
		}
	
	@Test
	public void modeFollowsThePresetModeAndTheChangedBoxes() throws Exception
		{
		final int none = PercentGaugeApplet.MODE_NONE;
		final int forWhole = PercentGaugeApplet.MODE_WHOLE;
		final int forPart = PercentGaugeApplet.MODE_PART;
		final int forPercent = PercentGaugeApplet.MODE_PERCENT;
		
		// Preset mode, which of whole, part and percent changed, the mode computed
		Object[][] rows =
			{
			{ forWhole, "-yy", forWhole },
			{ forWhole, "y-y", forPart },
			{ forWhole, "yy-", forPercent },
			{ forPart, "y-y", forPart },
			{ forPart, "-yy", forWhole },
			{ forPart, "yy-", forPercent },
			{ forPercent, "yy-", forPercent },
			{ forPercent, "-yy", forWhole },
			{ forPercent, "y-y", forPart },
			{ forWhole, "---", none },
			{ 99, "y--", none },
			};
		// Index i of the pattern string picks boxes[i]; a 'y' puts 10 in that box, unlike the 80,
		// 20 or 25 just set.
		NumberField[] boxes = { wholeBox, partBox, percentBox };
		
		for (Object[] row : rows)
			{
			int mode = get(() ->
				{
				// Mode 99 is no known mode, and its row expects none.
				applet.setMode((Integer) row[0]);
				applet.setValues(80, 20, 25);
				
				for (int i = 0; i < 3; i++)
					{
					if (((String) row[1]).charAt(i) == 'y')
						{
						boxes[i].setText("10");
						}
					}
				
				return(applet.determineMode());
				});
			
			// The row printed as the failure message names the case that failed.
			assertEquals(java.util.Arrays.toString(row), row[2], mode);
			}
		}
	
	private void assertGauges(double value, double max) throws Exception
		{
		// Value and maximum are read in the same event-thread task and compared as one string, for
		// each gauge.
		assertEquals(value + " of " + max, get(() -> bar.getValue() + " of " + bar.getMaxValue()));
		assertEquals(value + " of " + max, get(() -> pie.getValue() + " of " + pie.getMaxValue()));
		}
	
	/**
	 * The result row as shown: label, fraction and sentence; null while all are hidden.
	 */
	private String resultRow() throws Exception
		{
		return(get(() ->
			{
			// field() finds these private fields by name, so renaming one in the panel or a figure
			// makes this throw NoSuchFieldException.
			Figure label = (Figure) field(panel, "resultLabel");
			Figure fraction = (Figure) field(panel, "resultFraction");
			Component sentence = (Component) field(panel, "explanationLabel");
			
			if (!label.isVisible() && !fraction.isVisible() && !sentence.isVisible())
				{
				return(null);
				}
			
			// The parts are joined with '|'; a row that is only partly visible gets a suffix, so
			// it fails the comparison instead of passing.
			return(field(label, "text") + "|" + field(fraction, "topText") + "|" + field(fraction, "bottomText") + "|" + field(field(sentence, "label"), "text") + (label.isVisible() && fraction.isVisible() && sentence.isVisible() ? "" : " (partly hidden)"));
			}));
		}
	
	/**
	 * Types the keys into the boxes, presses Compute and waits for the gauges.
	 */
	private void compute(String wholeKeys, String partKeys, String percentKeys) throws Exception
		{
		type(whole, wholeKeys);
		type(part, partKeys);
		type(percent, percentKeys);
		click(compute);
		settle();
		}
	
	private String boxes() throws Exception
		{
		return(get(() -> whole.getText() + "|" + part.getText() + "|" + percent.getText()));
		}
	
	/**
	 * Focuses the box as a click after its text does, then types the keys; '\n' is Enter, '\b'
	 * Backspace.
	 */
	private void type(java.awt.TextField box, String keys) throws Exception
		{
		EventQueue.invokeAndWait(() ->
			{
			// Focus with the caret at the end works like a click after the text, so the typed keys
			// append.
			box.requestFocus();
			box.setCaretPosition(box.getText().length());
			});
		
		// Focus arrives later, so this polls at most 100 times 20 ms, then types anyway.
		for (int i = 0; i < 100 && !get(box::isFocusOwner); i++)
			{
			Thread.sleep(20);
			}
		
		for (char c : keys.toCharArray())
			{
			// Each character gives pressed, typed and released as a real key does; only KEY_TYPED
			// carries the character to TextField.typed.
			int code = KeyEvent.getExtendedKeyCodeForChar(c);
			
			post(new KeyEvent(box, KeyEvent.KEY_PRESSED, 0, 0, code, c));
			post(new KeyEvent(box, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
			post(new KeyEvent(box, KeyEvent.KEY_RELEASED, 0, 0, code, c));
			}
		
		flush();
		}
	
	private void click(java.awt.Button button) throws Exception
		{
		// Pressed then released at (5, 5) inside the button; Button's mouse handler turns these
		// into buttonPressed and buttonReleased.
		post(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
		post(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		flush();
		}
	
	private static void post(java.awt.AWTEvent event)
		{
		java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(event);
		}
	
	/**
	 * Waits until the events posted so far, and those they post, are handled.
	 */
	private static void flush() throws Exception
		{
		// The first empty task runs after the events already posted, the second after those their
		// handlers posted; events posted a further level down are not waited for.
		EventQueue.invokeAndWait(() -> {});
		EventQueue.invokeAndWait(() -> {});
		}
	
	/**
	 * Waits until the gauges stand at the computed part.
	 */
	private void settle() throws Exception
		{
		// Loops while a mode is computed and the bar is still moving or short of the part; with no
		// mode, as after refused input, it returns at once. It gives up after 500 × 20 ms, about
		// 10 s.
		for (int i = 0; i < 500 && get(() -> applet.getComputedMode() != PercentGaugeApplet.MODE_NONE && (applet.isAnimating() || bar.getValue() != applet.getPart())); i++)
			{
			Thread.sleep(20);
			}
		}
	
	private static <T> T get(Callable<T> call) throws Exception
		{
		// FutureTask carries the result back; task.get() rethrows a failure of the call wrapped in
		// ExecutionException.
		FutureTask<T> task = new FutureTask<T>(call);
		
		EventQueue.invokeAndWait(task);
		
		return(task.get());
		}
	
	private static Object field(Object owner, String name) throws Exception
		{
		// getDeclaredField looks only at the object's own runtime class, not its superclasses, so
		// the field must be declared there.
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		
		field.setAccessible(true);
		
		return(field.get(owner));
		}
	
	private static List<Component> find(Container container, Class<?> type)
		{
		List<Component> found = new ArrayList<Component>();
		
		// Depth first, parent before children; a match is still searched inside, so nested matches
		// are found too.
		for (Component child : container.getComponents())
			{
			if (type.isInstance(child))
				{
				found.add(child);
				}
			
			if (child instanceof Container)
				{
				found.addAll(find((Container) child, type));
				}
			}
		
		return(found);
		}


	}
