/* Stands in for the missing matti framework (matti.gui), on plain AWT. */
package matti.gui;

/**
 * Widget showing one line of text in its font, centred unless aligned left.
 */
public class TextLabel extends Widget
	{
	private TextFigure label;
	
	public void setText(String text)
		{
		label.setText(text);
		
		repaint();
		}
	
	public void setTextColor(MColor color)
		{
		label.setColor(color);
		
		repaint();
		}
	
	public void alignLeft()
		{
		label.alignLeft();
		}
	
	public void alignCenter()
		{
		label.alignCenter();
		}
	
	public void setBounds(int x, int y, int width, int height)
		{
		super.setBounds(x, y, width, height);
		
		label.bounds.setSize(width, height);
		}
	
	public TextLabel(Widget parent)
		{
		this(parent, "");
		}
	
	public TextLabel(Widget parent, String text)
		{
		super(parent);
		
		label = new TextFigure(text, 0, 0, 0, 0);
		
		addFigure(label);
		}


	}
