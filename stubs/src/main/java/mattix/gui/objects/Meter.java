/* Stands in for the missing matti framework (mattix.gui.objects), on plain AWT. */
package mattix.gui.objects;

import java.awt.Color;

import matti.gui.Figure;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MGraphics;
import matti.gui.Widget;

/**
 * Widget showing a value in a range, drawn by the subclass's drawMeter under the border.
 */
public abstract class Meter extends Widget
	{
	protected double value = 0.0;
	protected double minValue = 0.0;
	protected double maxValue = 100.0;
	
	protected MColor bgFill = new MColor(Color.WHITE);
	protected MColor fgFill = new MColor(new Color(80, 130, 230));
	
	public abstract void drawMeter(MGraphics g);
	
		{
		addFigure(new Figure()
			{
			public void draw(MGraphics g)
				{
				drawMeter(g);
				}
			});
		}
	
	public double getValue()
		{
		return(value);
		}
	
	public void setValue(double value)
		{
		this.value = value;
		}
	
	public void setMinValue(double minValue)
		{
		this.minValue = minValue;
		}
	
	public double getMaxValue()
		{
		return(maxValue);
		}
	
	public void setMaxValue(double maxValue)
		{
		this.maxValue = maxValue;
		}
	
	public void setFGFill(MColor fgFill)
		{
		this.fgFill = fgFill;
		}
	
	public Meter(MApplet applet)
		{
		super(applet);
		}
	
	public Meter(Widget parent)
		{
		super(parent);
		}


	}
