/* Stands in for the missing matti framework (matti.text), on plain AWT. */
package matti.text;

import matti.gui.Widget;

/**
 * Text box of several lines that wraps its text.
 */
public class TextArea extends Widget
	{
	private java.awt.TextArea area = new java.awt.TextArea("", 0, 0, java.awt.TextArea.SCROLLBARS_NONE);
	
	public void setText(String text)
		{
		area.setText(text);
		}
	
	public void setEditable(boolean editable)
		{
		area.setEditable(editable);
		}
	
	public TextArea(Widget parent)
		{
		super(parent);
		
		setControl(area);
		}


	}
