/*
 * Draws two centred lines of text, such as a numerator and denominator, with a horizontal rule
 * between them. Its size depends on font metrics. draw and the two preferred-size getters each
 * measure lazily and cache lineHeight, totalHeight and textWidth, treating zero as not yet
 * measured. The getters borrow the applet's graphics so a layout can ask for a size before the
 * first paint. setLabelFont zeroes the caches so the next call measures again with the new font.
 */
package nlvm.percentgauge;

import matti.gui.Figure;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MFont;
import matti.gui.MGraphics;

/**
 * Fraction label drawing a numerator above a denominator with a line
 * between them.
 */
public class FractionLabel extends Figure
	{
	private MApplet applet;
	
	/** Left edge of text **/
	private int x;
	
	/** Top edge of text **/
	private int y;
	
	private int textWidth;
	private int totalHeight;
	
	private String topText;
	private String bottomText;
	
	private MFont labelFont = new MFont("TimesRoman", MFont.PLAIN, 19);
	private MColor textColor = MColor.TEXT;
	
	private int lineHeight;
	private int lineGap = 10;
	
	
	public void draw(MGraphics g)
		{
		g.setFont(labelFont);
		g.setColor(textColor);
		
		// Only the line height is cached here; the width is measured on every draw, so text set by
		// setLines is always centred correctly.
		if (lineHeight == 0)
			{
			// Example: a font height of 20 gives a lineHeight of 14 and a totalHeight of 14 * 2 +
			// 10 = 38.
			lineHeight = (int) (g.getFontHeight() * 0.7);
			
			totalHeight = lineHeight * 2 + lineGap;
			}
		
		int topWidth = g.stringWidth(topText);
		int bottomWidth = g.stringWidth(bottomText);
		
		// The rule spans the wider of the two strings plus 6 pixels; each string is centred within
		// that width.
		textWidth = topWidth > bottomWidth ? topWidth + 6 : bottomWidth + 6;
		
		// Numerator
		g.drawString(topText, x + (textWidth - topWidth) / 2, y + lineHeight);
		
		// Line
		int lineY = y + lineHeight + lineGap / 2;
		
		g.drawLine(x, lineY, x + textWidth, lineY);
		
		// Denominator
		g.drawString(bottomText, x + (textWidth - bottomWidth) / 2, y + 2 * lineHeight + lineGap);
		}
	
	public MFont getLabelFont()
		{
		return(labelFont);
		}
	
	/**
	 * Measures with the applet's graphics when no draw has cached a height yet.
	 */
	public int getPreferredHeight()
		{
		if (totalHeight == 0)
			{
			MGraphics g = applet.getMGraphics();
			
			g.setFont(labelFont);
			
			lineHeight = (int) (g.getFontHeight() * 0.7);
			
			totalHeight = lineHeight * 2 + lineGap;
			}
		
		return(totalHeight);
		}
	
	public int getPreferredWidth()
		{
		if (textWidth == 0)
			{
			MGraphics g = applet.getMGraphics();
			
			g.setFont(labelFont);
			
			int topWidth = g.stringWidth(topText);
			int bottomWidth = g.stringWidth(bottomText);
			
			textWidth = topWidth > bottomWidth ? topWidth + 6 : bottomWidth + 6;
			}
		
		return(textWidth);
		}
	
	public void setLabelFont(MFont labelFont)
		{
		this.labelFont = labelFont;
		
		// Measured again with the new font.
		lineHeight = 0;
		totalHeight = 0;
		textWidth = 0;
		}
	
	public void setTextColor(MColor textColor)
		{
		this.textColor = textColor;
		}
	
	public void setLines(String upper, String lower)
		{
		this.topText = upper;
		this.bottomText = lower;
		}
	
	public FractionLabel(MApplet applet, int x, int y)
		{
		this(applet, x, y, null, null);
		}
	
	public FractionLabel(MApplet applet, int x, int y, String upper, String lower)
		{
		this.applet = applet;
		this.x = x;
		this.y = y;
		
		// Strings passed at construction are run through the applet's localize; strings passed to
		// setLines are stored unchanged.
		this.topText = upper == null ? null : applet.localize(upper);
		this.bottomText = lower == null ? null : applet.localize(lower);
		}


	}
