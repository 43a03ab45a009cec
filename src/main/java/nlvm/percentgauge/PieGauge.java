/*
 * Draws a circular gauge whose filled sector covers value / maxValue of a full turn. It paints a
 * shadow circle offset down and right, the background disc, the filled arc and the outline. For a
 * partial fill it also draws two radii marking the sector's start and end. setupComponent copies
 * the parent's background and falls back to the applet's background on any exception.
 */
package nlvm.percentgauge;

import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MGraphics;
import matti.gui.Widget;

import mattix.gui.objects.Meter;

public class PieGauge extends Meter
	{
	public void drawMeter(MGraphics g)
		{
		final int inset = 2;
		
		final double full = 2.0 * Math.PI;
		// Example: value 250 with maxValue 1000 gives a quarter turn, π/2.
		final double fillAngle = full * value / maxValue;
		
		Point pt = new Point(width / 2, height / 2);
		
		Rect bounds = new Rect(inset, inset, width - inset * 2, height - inset * 2);
		// The radius comes from the width alone, so the gauge expects square bounds, as the applet
		// sets them.
		int size = width - inset * 2;
		
		int radius = size / 2;
		
		Circle background = new Circle(pt, radius);
		
		// Shadow
		g.setColor(MColor.SHADOW);
		g.fillCircle(new Circle(pt.offset(inset, inset), radius));
		
		// Background
		g.setColor(bgFill);
		g.fillCircle(background);
		
		// Fill
		g.setColor(fgFill);
		g.fillArc(bounds, 0.0, fillAngle);
		
		// Marker line
		int yEnd = (int) Math.round(radius * Math.sin(fillAngle));
		int xEnd = (int) Math.round(radius * Math.cos(fillAngle));
		
		g.setColor(getForeground());
		g.drawCircle(background);
		
		// The radii are skipped when the sector is empty or full. The end point's y is negated
		// because screen y grows downward, so the angle turns counter-clockwise from the 3 o'clock
		// radius.
		if (fillAngle > 0.0 && fillAngle < full)
			{
			g.drawLine(background.center, background.center.offset(radius, 0));
			g.drawLine(background.center, background.center.offset(xEnd, -yEnd));
			}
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
	
	public PieGauge(MApplet applet)
		{
		super(applet);
		}
	
	public PieGauge(Widget panel)
		{
		super(panel);
		}


	}
