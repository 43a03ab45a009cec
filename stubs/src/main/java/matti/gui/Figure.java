/* Stands in for the missing matti framework (matti.gui), on plain AWT. */
package matti.gui;

/**
 * Something a widget draws on itself, in the widget's coordinates, while it is visible.
 */
public abstract class Figure
	{
	private boolean visible = true;
	
	public abstract void draw(MGraphics g);
	
	public boolean isVisible()
		{
		return(visible);
		}
	
	public void setVisible(boolean visible)
		{
		this.visible = visible;
		}


	}
