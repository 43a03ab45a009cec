/*
 * Builds a percent calculator panel with an instruction area, a "Part/Whole = Percent/100"
 * fraction pair, a hidden result row with a sentence explanation, and Compute and Reset buttons. A
 * button release calls the applet's activateAndCompute or reset. When the applet reports a mode
 * through onModeChanged, the panel reads part, whole and percent from the applet's getters, fills
 * the result through showResult and buildResultText, and shows or hides those widgets. The panel
 * stores none of the numbers itself. setupComponent must run before onModeChanged, because it
 * creates the figures that the listener uses.
 */
package nlvm.percentgauge;

import matti.gui.BorderStyle;
import matti.gui.MColor;
import matti.gui.MFont;
import matti.gui.MGraphics;
import matti.gui.TextFigure;
import matti.gui.TextLabel;
import matti.gui.Widget;
import matti.gui.button.Button;
import matti.gui.button.ButtonListener;
import matti.gui.button.PushButton;
import matti.text.TextArea;

public class PercentGaugePanel extends Widget implements ModeListener, ButtonListener
{
    /**
     * Assigned once in the constructor. It supplies the values and localized strings, and it
     * receives the button actions.
     */
    private PercentGaugeApplet applet = null;

    private TextArea instructionField = null;
    private TextLabel explanationLabel = null;
    /**
     * Null until setupComponent runs, so an earlier onModeChanged would throw a
     * NullPointerException here.
     */
    private TextFigure resultLabel;
    private FractionLabel resultFraction;
    private PushButton computeButton = null;
    private PushButton resetButton = null;

    /**
     * Margin is 0, so the instruction area and the button row reach the panel's edges.
     */
    private int margin = 0;
    private int spacing = 15;
    private int gap = 15;
    private int buttonWidth = 100;
    private int buttonHeight = 25;
    /**
     * Derived from height in setupComponent, so the panel must be sized before that call.
     */
    private int buttonY = 0;

    private MColor resultColor  = MColor.RESULT;

    /**
     * Used for titleFont, which the instruction area and the explanation label share.
     */
    private int fontSize = 19;

    /** Constructs the panel */
    public PercentGaugePanel(Widget parent)
    {
        super(parent);
        // The parent's getApplet() must return a PercentGaugeApplet, or this cast throws a
        // ClassCastException.
        applet = (PercentGaugeApplet)parent.getApplet();
    }

    /**
     * Lays out every child from the current width and height, then puts the applet into MODE_NONE
     * so no result shows yet.
     */
    protected void setupComponent()
    {
        setBorderStyle(BorderStyle.NONE);

        // create some fonts
        MFont titleFont  = new MFont("TimesRoman", MFont.BOLD, fontSize);
        MFont buttonFont = new MFont("Arial", MFont.PLAIN, 14);

        // compute coordinates

        buttonY = height - margin - buttonHeight;
        // Both buttons sit around width/2, spacing apart. With width = 400: computeX = 385/2 - 100 = 92,
        // ending at 192, and resetX = 415/2 = 207.
        int computeX = (width-spacing)/2-buttonWidth;
        String computeButtonLabel = "Compute";
        int resetX = (width+spacing)/2;
        String resetButtonLabel = "Reset";

        int instructionX = margin;
        int instructionY = margin;
        int instructionWidth = width - margin*2;

        MGraphics g = getMGraphics();
        g.setFont(titleFont);
        // The instruction area is five title-font lines plus 10 pixels, so a 22-pixel font height
        // gives 120.
        int lineCount = 5;
        int lineHeight = g.getFontHeight();
        int instructionHeight = 10+lineHeight*lineCount;

        // create and show title area
        instructionField = new TextArea(this);
        instructionField.setBounds(instructionX, instructionY, instructionWidth, instructionHeight);
        instructionField.setBorderStyle(BorderStyle.NONE);
        instructionField.setFont(titleFont);
        instructionField.setText(instructionText);
        instructionField.setBackground(getBackground());
        instructionField.setEditable(false);

        // create and show the fraction fields
        int fractionX = computeX;
        // Fractions start 25 pixels below the instruction area (spacing 15 plus 10). With margin 0
        // and instructionHeight 120 that is y = 145.
        int fractionY = (instructionY+instructionHeight)+spacing+10;
        FractionLabel leftFraction = new FractionLabel(applet, fractionX, fractionY,  "Part", "Whole");
        addFigure(leftFraction);

        // The equals sign starts 5 pixels after the left fraction's preferred width, and the right
        // fraction starts 5 pixels after the 30-pixel equals box.
        int equalsX = fractionX+leftFraction.getPreferredWidth()+5;
        int equalsWidth = 30;
        int fractionHeight = leftFraction.getPreferredHeight();
        TextFigure equalsLabel = new TextFigure("=", equalsX, fractionY, equalsWidth, fractionHeight);
        equalsLabel.setFont(new MFont(22));
        equalsLabel.setColor(MColor.TEXT);
        addFigure(equalsLabel);

        int rightFractionX = equalsX + equalsWidth + 5;
        FractionLabel rightFraction = new FractionLabel(applet, rightFractionX, fractionY, "Percent", "100");
        addFigure(rightFraction);

        // create and show result label
        int descX = margin + spacing;
        // One gap and one button height above the button row. With height 300, buttonY is 275 and
        // descY is 275 - 15 - 25 = 235.
        int descY = (buttonY-gap) - buttonHeight;
        int descWidth = width - 2*(margin+spacing);
        int descHeight = 45;
        g.setFont(leftFraction.getLabelFont());
        // Width covers the "Percent" label plus "===". It is measured after the label font is
        // passed to g, the same font resultLabel gets below.
        int resultWidth = g.stringWidth(applet.localize("Percent"))+g.stringWidth("===");
        int resultHeight = fractionHeight;
        // The result row starts 20 pixels left of the fractions, halfway between fractionY and
        // descY. With 145 and 235 that is y = 190.
        int resultX = fractionX-20;
        int resultY = fractionY+(descY-fractionY)/2;
        resultLabel = new TextFigure("", resultX, resultY, resultWidth, resultHeight);
        resultLabel.setFont(leftFraction.getLabelFont());

        resultLabel.setColor(resultColor);
        // Right-aligned in left-to-right layouts and left-aligned otherwise, inside the box
        // measured above.
        if (applet.isLeftToRight())
            resultLabel.alignRight();
        else
            resultLabel.alignLeft();
        addFigure(resultLabel);

        // resultFraction sits 5 pixels to the right of the resultLabel box in both text
        // directions.
        resultFraction = new FractionLabel(applet, resultX+resultWidth+5, resultY);
        resultFraction.setTextColor(resultColor);
        addFigure(resultFraction);

        // Result widgets start hidden and become visible only in onModeChanged for a computed
        // mode.
        resultLabel.setVisible(false);
        resultFraction.setVisible(false);

        explanationLabel = new TextLabel(this, "");
        explanationLabel.setBounds(descX, descY-10, descWidth, descHeight);
        explanationLabel.setTextColor(resultColor);
        explanationLabel.setFont(titleFont);
        explanationLabel.setBorderStyle(BorderStyle.NONE);
        explanationLabel.setVisible(false);

        // create and show 'compute' button
        computeButton = new PushButton(this, computeButtonLabel);
        computeButton.setBounds(computeX, buttonY, buttonWidth, buttonHeight);
        computeButton.setFont(buttonFont);
        computeButton.addButtonListener(this);

        // create and show 'Reset' button
        resetButton = new PushButton(this, resetButtonLabel);
        resetButton.setBounds(resetX, buttonY, buttonWidth, buttonHeight);
        resetButton.setFont(buttonFont);
        resetButton.addButtonListener(this);

        // start mode
        applet.setMode(PercentGaugeApplet.MODE_NONE);
    }

    // modes: 4 = start, 5 = whole computed, 6 = part computed, 7 = percent computed
    protected void showResult(int mode)
    {
        String times = "\u00d7";

        // Check existence of all needed values
        if (mode!=PercentGaugeApplet.MODE_NONE &&
            (applet.getWhole()<0.0 || applet.getPart()<0.0 || applet.getPercent()<0.0))
            return;

        // Each case names the computed quantity and sets a fraction that equals it. For Whole =
        // 100 × part / percent, part 30 and percent 25 give "100 × 30" over "25".
        switch(mode)
        {
            case PercentGaugeApplet.MODE_WHOLE:
                // isLeftToRight() only swaps the order: the label comes before "=" when true and after it when
                // false.
                if (!applet.isLeftToRight())
                {
                    resultLabel.setText("  =  " + applet.localize("Whole")+"  ");
                    resultFraction.setLines(" 100 "+times+" "+partText(), percentText());
                }
                else
                {
                    resultLabel.setText(applet.localize("Whole")+"  =  ");
                    resultFraction.setLines("100 "+times+" "+partText(), percentText());
                }
                break;
            // Part = whole × percent / 100, so whole 120 and percent 25 show "120 × 25" over
            // "100".
            case PercentGaugeApplet.MODE_PART:
                if (!applet.isLeftToRight())
                {
                    resultLabel.setText("  =  "+applet.localize("Part"));
                    resultFraction.setLines(" "+wholeText()+" "+times+" "+percentText(), "100");
                }
                else
                {
                    resultLabel.setText(applet.localize("Part")+"  =  ");
                    resultFraction.setLines(wholeText()+" "+times+" "+percentText(), "100");
                }
                break;
            // Percent = 100 × part / whole, so part 30 and whole 120 show "100 × 30" over "120".
            case PercentGaugeApplet.MODE_PERCENT:
                if (!applet.isLeftToRight())
                {
                    resultLabel.setText("  =  " + applet.localize("Percent")+"  ");
                    resultFraction.setLines(" 100 "+times+" "+partText(), wholeText());
                }
                else
                {
                    resultLabel.setText(applet.localize("Percent")+"  =  ");
                    resultFraction.setLines("100 "+times+" "+partText(), wholeText());
                }
                break;
            // Prints the unknown mode and leaves the label text unchanged.
            default:
                System.out.println ("ID not handled: "+mode );
        }
    }

    /**
     * Chooses the sentence from applet.getComputedMode(), not from the mode passed to
     * onModeChanged. The params array supplies {p0}, {p1} and {p2} in order. In percent mode,
     * values 30, 25 and 120 produce "30 is 25% of 120". Every other mode produces "25% of 120 is
     * 30".
     */
    protected String buildResultText()
    {
        if (applet.getComputedMode()==PercentGaugeApplet.MODE_PERCENT)
        {
            String[] params = { partText(), percentText(), wholeText() };
            return applet.localize("{p0} is {p1}% of {p2}", params);
        }
        else {
            String[] params = { percentText(), wholeText(), partText() };
            return applet.localize("{p0}% of {p1} is {p2}", params);
        }
    }

    /** returns the part as a string */
    private final String partText ()
    {
        // Reads the applet's current value on every call, so the text reflects the latest
        // computation.
        return formatNumber(applet.getPart());
    }


    /** returns the percent as a string */
    private final String percentText()
    {
        return formatNumber(applet.getPercent());
    }

    /** returns the whole as a string */
    private final String wholeText()
    {
        return formatNumber(applet.getWhole());
    }

    // =======================================================================
    // interface ModeListener
    // =======================================================================

    /** Shows or hides the result for the given mode. */
    public void onModeChanged (int mode)
    {
        // MODE_NONE hides all three result widgets. A computed mode fills them before showing
        // them. The explanation text is set even when showResult returned early.
        switch (mode)
        {
            case PercentGaugeApplet.MODE_NONE:
                resultLabel.setVisible(false);
                resultFraction.setVisible(false);
                explanationLabel.setVisible(false);
                break;
            case PercentGaugeApplet.MODE_WHOLE:
            case PercentGaugeApplet.MODE_PART:
            case PercentGaugeApplet.MODE_PERCENT:
                showResult(mode);
                resultLabel.setVisible(true);
                resultFraction.setVisible(true);
                explanationLabel.setText(buildResultText());
                explanationLabel.setVisible(true);
                break;
            default:
                System.out.println("PercentGaugePanel.onModeChanged() ID not handled: "+mode);
        }
        // A single repaint after the switch covers every branch, including the unhandled default.
        repaint();
    }

    // =======================================================================
    // interface ButtonListener
    // =======================================================================

    // Invoked when the mouse button has been pressed on a component.
    public void buttonPressed  (Button button)
    {
    }

    // Invoked when the mouse button has been released  on a component.
    public void buttonReleased (Button button)
    {
        // Buttons are matched by identity, and the action runs on release rather than on press.
        // Any other button is ignored.
        if (button == computeButton)
        {
            applet.activateAndCompute();
        }
        else if (button==resetButton)
        {
            applet.reset();
        }
    }

    // =======================================================================
    // Instructions
    // =======================================================================

    private String instructionText = "Fill in any two of the the three boxes. "+
            "Then press 'Compute' to find the remaining quantity, using the relation:";

}
