/* Stands in for the missing matti framework (matti.gui), on plain AWT. */
package matti.gui;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;

/**
 * One line of text in a box, centred unless aligned left or right, and centred vertically.
 */
public class TextFigure extends Figure
	{
	private static final int LEFT = 0;
	private static final int CENTER = 1;
	private static final int RIGHT = 2;
	
	/** The box, in the widget's coordinates. **/
	final Rectangle bounds;
	
	private String text;
	/** Null keeps the widget's font. **/
	private MFont font = null;
	private Color color = MColor.TEXT;
	private int alignment = CENTER;
	
	public void draw(MGraphics g)
		{
		if (font != null)
			{
			g.setFont(font);
			}
		
		g.setColor(color);
		
		FontMetrics metrics = g.graphics.getFontMetrics();
		
		// Half the free width per alignment step: none for left, half for centre, all for right.
		int x = bounds.x + (bounds.width - metrics.stringWidth(text)) * alignment / 2;
		int y = bounds.y + (bounds.height - metrics.getHeight()) / 2 + metrics.getAscent();
		
		g.drawString(text, x, y);
		}
	
	public void setText(String text)
		{
		this.text = text;
		}
	
	public void setFont(MFont font)
		{
		this.font = font;
		}
	
	public void setColor(Color color)
		{
		this.color = color;
		}
	
	public void alignLeft()
		{
		alignment = LEFT;
		}
	
	public void alignCenter()
		{
		alignment = CENTER;
		}
	
	public void alignRight()
		{
		alignment = RIGHT;
		}
	
	public TextFigure(String text, int x, int y, int width, int height)
		{
		this.text = text;
		this.bounds = new Rectangle(x, y, width, height);
		}


	}
