/* Stands in for the missing matti framework (matti.gui), on plain AWT. */
package matti.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import matti.geom.Circle;
import matti.geom.Point;
import matti.geom.Rect;

/**
 * Drawing surface of a widget, on an AWT Graphics.
 */
public class MGraphics
	{
	/** The AWT graphics drawn on; text figures read its font metrics. **/
	final Graphics graphics;
	
	public void setColor(Color color)
		{
		graphics.setColor(color);
		}
	
	public void setFont(Font font)
		{
		graphics.setFont(font);
		}
	
	public int getFontHeight()
		{
		return(graphics.getFontMetrics().getHeight());
		}
	
	public int stringWidth(String text)
		{
		return(graphics.getFontMetrics().stringWidth(text));
		}
	
	public void drawString(String text, int x, int y)
		{
		graphics.drawString(text, x, y);
		}
	
	public void drawLine(int x1, int y1, int x2, int y2)
		{
		graphics.drawLine(x1, y1, x2, y2);
		}
	
	public void drawLine(Point from, Point to)
		{
		graphics.drawLine(from.x, from.y, to.x, to.y);
		}
	
	public void drawRect(Rect r)
		{
		graphics.drawRect(r.x, r.y, r.width, r.height);
		}
	
	public void fillRect(Rect r)
		{
		graphics.fillRect(r.x, r.y, r.width, r.height);
		}
	
	public void drawCircle(Circle c)
		{
		graphics.drawOval(c.center.x - c.radius, c.center.y - c.radius, c.radius * 2, c.radius * 2);
		}
	
	public void fillCircle(Circle c)
		{
		graphics.fillOval(c.center.x - c.radius, c.center.y - c.radius, c.radius * 2, c.radius * 2);
		}
	
	/**
	 * Fills the pie slice of the oval in r from start over extent, in radians counter-clockwise
	 * from 3 o'clock.
	 */
	public void fillArc(Rect r, double start, double extent)
		{
		graphics.fillArc(r.x, r.y, r.width, r.height, (int) Math.round(Math.toDegrees(start)), (int) Math.round(Math.toDegrees(extent)));
		}
	
	public MGraphics(Graphics graphics)
		{
		this.graphics = graphics;
		}


	}
