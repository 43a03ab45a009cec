/*
 * Draws a vertical level gauge inside the meter's bounds. It paints a shadow offset down and
 * right, then the background rectangle, then a foreground fill that rises from the bottom in
 * proportion to where value lies between minValue and maxValue. A border and a level line at the
 * top of the fill are drawn last. setupComponent copies the parent widget's background and falls
 * back to the applet's background if that throws.
 */
package nlvm.percentgauge;

import matti.geom.Rect;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MGraphics;
import matti.gui.Widget;

import mattix.gui.objects.Meter;

public class BarGauge extends Meter
	{
	public void drawMeter(MGraphics g)
		{
		int inset = 2;
		int bottomInset = 2;
		int shadowOffset = 2;
		
		int innerWidth = width - inset - bottomInset;
		int innerHeight = height - inset - bottomInset;
		// Example: innerHeight 220, value 250 on a 0 to 1000 range gives 220 * 250 / 1000 = 55
		// pixels of fill.
		int fillHeight = (int) Math.round(innerHeight * (value - minValue) / (maxValue - minValue));
		
		// Shadow
		g.setColor(MColor.SHADOW);
		g.fillRect(new Rect(inset + shadowOffset, inset + shadowOffset, innerWidth, innerHeight));
		
		// Background fill
		g.setColor(bgFill);
		g.fillRect(new Rect(inset, inset, innerWidth, innerHeight));
		
		// Fill
		g.setColor(fgFill);
		// The fill top is measured up from the bottom inset, so the bar grows upward; the level
		// line below uses the same y.
		g.fillRect(new Rect(inset, height - (bottomInset + fillHeight), innerWidth, fillHeight));
		
		// Border and marker line
		g.setColor(getForeground());
		g.drawRect(new Rect(inset, inset, innerWidth, innerHeight));
		g.drawLine(inset, height - (bottomInset + fillHeight), innerWidth + inset, height - (bottomInset + fillHeight));
		}
	
	protected void setupComponent()
		{
		try
			{
			setBackground(getParentWidget().getBackground());
			}
		catch (Exception e)
			{
			setBackground(new MColor(getApplet().getBackground()));
			}
		}
	
	public BarGauge(MApplet applet)
		{
		super(applet);
		}
	
	public BarGauge(Widget panel)
		{
		super(panel);
		}


	}
