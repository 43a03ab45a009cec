/* Stands in for the missing matti framework (matti.gui.button), on plain AWT. */
package matti.gui.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import matti.gui.Widget;

/**
 * Widget that tells its listeners when the mouse button is pressed and released on it.
 */
public abstract class Button extends Widget
	{
	private List<ButtonListener> buttonListeners = new ArrayList<ButtonListener>();
	
	/** Listens to the AWT control of the button. **/
	protected MouseAdapter mouseHandler = new MouseAdapter()
		{
		public void mousePressed(MouseEvent e)
			{
			for (ButtonListener listener : buttonListeners)
				{
				listener.buttonPressed(Button.this);
				}
			}
		
		public void mouseReleased(MouseEvent e)
			{
			for (ButtonListener listener : buttonListeners)
				{
				listener.buttonReleased(Button.this);
				}
			}
		};
	
	public void addButtonListener(ButtonListener listener)
		{
		buttonListeners.add(listener);
		}
	
	protected Button(Widget parent)
		{
		super(parent);
		}


	}
