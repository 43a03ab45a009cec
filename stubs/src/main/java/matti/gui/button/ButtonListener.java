/* Stands in for the missing matti framework (matti.gui.button), on plain AWT. */
package matti.gui.button;

/**
 * Receives a button's presses and releases by the mouse.
 */
public interface ButtonListener
	{
	public void buttonPressed(Button button);
	
	public void buttonReleased(Button button);
	
	
	}
