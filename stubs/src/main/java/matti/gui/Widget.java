/* Stands in for the missing matti framework (matti.gui), on plain AWT. */
package matti.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.List;

import matti.geom.Rect;
import matti.gui.event.WidgetEvent;
import matti.gui.event.WidgetListener;

/**
 * Lightweight AWT container placed by its bounds. It paints its background, its visible figures
 * and its border, then its child widgets. A widget may wrap one AWT control, which fills it and
 * takes its font and background.
 */
public class Widget extends Container
	{
	/** Size, following setBounds. **/
	protected int width;
	protected int height;
	
	private MApplet applet;
	private Widget parentWidget = null;
	private Component control = null;
	
	private BorderStyle borderStyle = BorderStyle.NONE;
	private List<Figure> figures = new ArrayList<Figure>();
	private List<WidgetListener> widgetListeners = new ArrayList<WidgetListener>();
	
	public void paint(Graphics graphics)
		{
		MGraphics g = new MGraphics(graphics);
		
		g.setColor(getBackground());
		g.fillRect(new Rect(0, 0, width, height));
		
		for (Figure figure : figures)
			{
			if (figure.isVisible())
				{
				figure.draw(g);
				}
			}
		
		if (borderStyle == BorderStyle.FLAT)
			{
			g.setColor(getForeground());
			g.drawRect(new Rect(0, 0, width - 1, height - 1));
			}
		
		super.paint(graphics);
		}
	
	/**
	 * Runs once, after the applet's initialize() has placed every widget.
	 */
	protected void setupComponent()
		{
		}
	
	public void setBounds(int x, int y, int width, int height)
		{
		super.setBounds(x, y, width, height);
		
		this.width = width;
		this.height = height;
		
		if (control != null)
			{
			control.setSize(width, height);
			}
		}
	
	/**
	 * A wrapped control takes the font in place of the widget: an AWT text area whose parent's
	 * font changes recurses without end when it is validated.
	 */
	public void setFont(Font font)
		{
		if (control != null)
			{
			control.setFont(font);
			}
		else
			{
			super.setFont(font);
			}
		}
	
	public void setBackground(Color color)
		{
		if (control != null)
			{
			control.setBackground(color);
			}
		else
			{
			super.setBackground(color);
			}
		}
	
	/**
	 * Makes the AWT control the one this widget wraps.
	 */
	protected void setControl(Component control)
		{
		this.control = control;
		
		add(control);
		}
	
	public void setBorderStyle(BorderStyle borderStyle)
		{
		this.borderStyle = borderStyle;
		
		repaint();
		}
	
	public void addFigure(Figure figure)
		{
		figures.add(figure);
		
		repaint();
		}
	
	public void addWidgetListener(WidgetListener listener)
		{
		widgetListeners.add(listener);
		}
	
	/**
	 * Tells the widget listeners of a user's input, or of another event.
	 */
	protected void fireWidgetEvent(boolean input)
		{
		WidgetEvent event = new WidgetEvent(this);
		
		for (WidgetListener listener : widgetListeners)
			{
			if (input)
				{
				listener.onInputEvent(event);
				}
			else
				{
				listener.onOtherEvent(event);
				}
			}
		}
	
	public MApplet getApplet()
		{
		return(applet);
		}
	
	/**
	 * Null for a widget placed directly on the applet.
	 */
	public Widget getParentWidget()
		{
		return(parentWidget);
		}
	
	public MGraphics getMGraphics()
		{
		return(applet.getMGraphics());
		}
	
	public String formatNumber(double value)
		{
		return(applet.formatNumber(value));
		}
	
	public Widget(MApplet applet)
		{
		this.applet = applet;
		
		applet.add(this);
		}
	
	public Widget(Widget parent)
		{
		this.applet = parent.applet;
		this.parentWidget = parent;
		
		parent.add(this);
		}


	}
