package nlvm.percentgauge;

import matti.gui.MApplet;
import matti.gui.a;
import matti.gui.c.c;
import matti.gui.c.j;
import matti.gui.c.o;
import matti.gui.c_2;
import matti.gui.e;
import matti.gui.g;
import matti.gui.i;
import matti.gui.k;

/**
 * Panel for the percent relation: two input fractions, an equals sign, and a result row that is
 * shown only once a mode from 5 to 7 arrives.
 */
public class PercentGaugePanel extends c_2 implements ModeListener, o
{
    private PercentGaugeApplet applet = null;

    private matti.g.d instructionField = null;
    private e explanationLabel = null;
    private matti.gui.b.d resultField;
    private FractionLabel valueSelector;
    private j computeButton = null;
    private j resetButton = null;

    private int margin = 0;
    private int spacing = 15;
    private int gap = 15;
    private int buttonWidth = 100;
    private int buttonHeight = 25;
    private int buttonY = 0;

    private i fieldStyle  = i.aj;

    private int unusedCount = 2;
    private int fontSize = 19;

    /** Constructs the panel */
    public PercentGaugePanel(c_2 parent)
    {
        super(parent);
        // The parent's F() must return a PercentGaugeApplet, or this cast throws a
        // ClassCastException.
        applet = (PercentGaugeApplet)parent.F();
    }

    protected void setupComponent()
    {
        a(g.char_);

        // create some fonts
        a titleFont  = new a("TimesRoman", 1, fontSize);
        a buttonFont = new a("Arial", 0, 14);

        // compute coordinates

        buttonY = aJ - margin - buttonHeight;
        // Both buttons sit around ax/2, spacing apart. With ax = 400: computeX = 385/2 - 100 = 92,
        // ending at 192, and resetX = 415/2 = 207.
        int computeX = (ax-spacing)/2-buttonWidth;
        String computeButtonLabel = "Compute";
        int resetX = (ax+spacing)/2;
        String resetButtonLabel = "Reset";

        int instructionX = margin;
        int instructionY = margin;
        int instructionWidth = ax - margin*2;

        k font = C();
        font.case_(titleFont);
        int lineCount = 5;
        int lineHeight = font.Gr();
        // Room for five lines plus 10 pixels of padding. A line height of 22 gives 120.
        int instructionHeight = 10+lineHeight*lineCount;

        // create and show title area
        instructionField = new matti.g.d(this);
        instructionField.a(instructionX, instructionY, instructionWidth, instructionHeight);
        instructionField.a(g.char_);
        instructionField.setFont(titleFont);
        instructionField.aG(instructionText);
        instructionField.if_(B());
        instructionField.eb(false);

        // create and show the fraction fields
        int fractionX = computeX;
        // The fraction row starts below the instruction area, spacing plus 10 further down.
        int fractionY = (instructionY+instructionHeight)+spacing+10;
        FractionLabel leftInputField = new FractionLabel(applet, fractionX, fractionY,  "Part", "Whole");
        do_(leftInputField);

        // The equals sign and the right fraction each follow 5 pixels after the previous item, so
        // the row's width comes from the left fraction's preferred width.
        int equalsX = fractionX+leftInputField.getPreferredWidth()+5;
        int equalsWidth = 30;
        int fractionHeight = leftInputField.getPreferredHeight();
        matti.gui.b.d equalsLabel = new matti.gui.b.d("=", equalsX, fractionY, equalsWidth, fractionHeight);
        equalsLabel.do_(new a(22));
        equalsLabel.W(i.do_);
        do_(equalsLabel);

        int rightInputField_x = equalsX + equalsWidth + 5;
        FractionLabel rightInputField = new FractionLabel(applet, rightInputField_x, fractionY, "Percent", "100");
        do_(rightInputField);

        // create and show result label
        int descX = margin + spacing;
        // The explanation sits one gap and one button height above the buttons.
        int descY = (buttonY-gap) - buttonHeight;
        int descWidth = ax - 2*(margin+spacing);
        int descHeight = 45;
        font.case_(leftInputField.getLabelFont());
        // Width covers the "Percent" label plus "===". It is measured after the label font is
        // passed to font, the same font resultField gets below.
        int resultWidth = font.bm(((MApplet)applet).case_("Percent"))+font.bm("===");
        int resultHeight = fractionHeight;
        int resultX = fractionX-20;
        // Centred between the fraction row and the explanation. With fractionY 160 and descY 300
        // this gives 230.
        int resultY = fractionY+(descY-fractionY)/2;
        resultField = new matti.gui.b.d("", resultX, resultY, resultWidth, resultHeight);
        resultField.do_(leftInputField.getLabelFont());

        resultField.W(fieldStyle);
        if (((MApplet)applet).byte_())
            resultField.no();
        else
            resultField.ns();
        do_(resultField);

        valueSelector = new FractionLabel(applet, resultX+resultWidth+5, resultY);
        valueSelector.setTextColor(fieldStyle);
        do_(valueSelector);

        // The result row starts hidden. onModeChanged shows it for modes 5 to 7 and hides it again
        // for 4.
        resultField.setVisible(false);
        valueSelector.setVisible(false);

        explanationLabel = new e(this, "");
        explanationLabel.a(descX, descY-10, descWidth, descHeight);
        explanationLabel.new_(fieldStyle);
        explanationLabel.setFont(titleFont);
        explanationLabel.a(g.char_);
        explanationLabel.else_(false);

        // create and show 'compute' button
        computeButton = new j(this, computeButtonLabel);
        computeButton.a(computeX, buttonY, buttonWidth, buttonHeight);
        computeButton.setFont(buttonFont);
        computeButton.int_(this);

        // create and show 'Reset' button
        resetButton = new j(this, resetButtonLabel);
        resetButton.a(resetX, buttonY, buttonWidth, buttonHeight);
        resetButton.setFont(buttonFont);
        resetButton.int_(this);

        // start mode
        applet.setMode(4);
    }

    // modes: 4 = start, 5 = whole computed, 6 = part computed, 7 = percent computed
    protected void showResult(int modus)
    {
        String times = "\u00d7";

        // Check existence of all needed values
        if (modus!=4 &&
            (applet.getWhole()<0.0 || applet.getPart()<0.0 || applet.getPercent()<0.0))
            return;

        // For modes other than 4, a negative value counts as missing and leaves the result text
        // unchanged.
        switch(modus)
        {
            case 5:
                // f() only swaps the order: the label comes before "=" when true and after it when
                // false.
                if (!((MApplet)applet).f())
                {
                    resultField.X("  =  " + ((MApplet)applet).case_("Whole")+"  ");
                    // Whole = 100 × Part / Percent. Part 30 and Percent 20 give 100 × 30 / 20 =
                    // 150.
                    valueSelector.setLines(" 100 "+times+" "+partText(), percentText());
                }
                else
                {
                    resultField.X(((MApplet)applet).case_("Whole")+"  =  ");
                    valueSelector.setLines("100 "+times+" "+partText(), percentText());
                }
                break;
            case 6:
                if (!((MApplet)applet).f())
                {
                    resultField.X("  =  "+((MApplet)applet).case_("Part"));
                    // Part = Whole × Percent / 100. Whole 150 and Percent 20 give 30.
                    valueSelector.setLines(" "+wholeText()+" "+times+" "+percentText(), "100");
                }
                else
                {
                    resultField.X(((MApplet)applet).case_("Part")+"  =  ");
                    valueSelector.setLines(wholeText()+" "+times+" "+percentText(), "100");
                }
                break;
            case 7:
                if (!((MApplet)applet).f())
                {
                    resultField.X("  =  " + ((MApplet)applet).case_("Percent")+"  ");
                    // Percent = 100 × Part / Whole. Part 30 and Whole 150 give 20.
                    valueSelector.setLines(" 100 "+times+" "+partText(), wholeText());
                }
                else
                {
                    resultField.X(((MApplet)applet).case_("Percent")+"  =  ");
                    valueSelector.setLines("100 "+times+" "+partText(), wholeText());
                }
                break;
            default:
                System.out.println ("ID not handled: "+modus );
        }
    }

    protected String buildResultText()
    {
        // Mode 7 reads "30 is 20% of 150". The other modes read "20% of 150 is 30". The params
        // order matches the {p0}..{p2} placeholders.
        if (applet.getComputedMode()==7)
        {
            String[] params = { partText(), percentText(), wholeText() };
            return ((MApplet)applet).if_("{p0} is {p1}% of {p2}", params);
        }
        else {
            String[] params = { percentText(), wholeText(), partText() };
            return ((MApplet)applet).if_("{p0}% of {p1} is {p2}", params);
        }
    }

    /** returns the part as a string */
    private final String partText ()
    {
        return ((c_2)this).if_(applet.getPart());
    }


    /** returns the percent as a string */
    private final String percentText()
    {
        return ((c_2)this).if_(applet.getPercent());
    }

    /** returns the whole as a string */
    private final String wholeText()
    {
        return ((c_2)this).if_(applet.getWhole());
    }

    // =======================================================================
    // interface ModeListener
    // =======================================================================

    /** Shows or hides the result for the given mode. */
    public void onModeChanged (int modus)
    {
        switch (modus)
        {
            case 4:
                resultField.setVisible(false);
                valueSelector.setVisible(false);
                explanationLabel.else_(false);
                break;
            case 5:
            case 6:
            case 7:
                showResult(modus);
                resultField.setVisible(true);
                valueSelector.setVisible(true);
                explanationLabel.null_(buildResultText());
                explanationLabel.else_(true);
                break;
            default:
                System.out.println("DefaultActivityPanel.notifyChange() ID not handled: "+modus);
        }
        O();
    }

    // =======================================================================
    // interface o
    // =======================================================================

    // Invoked when the mouse button has been pressed on a component.
    public void buttonPressed  (c button)
    {
    }

    // Invoked when the mouse button has been released  on a component.
    public void buttonReleased (c button)
    {
        // Matched by identity. Actions fire on release only, and any other button is ignored.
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
