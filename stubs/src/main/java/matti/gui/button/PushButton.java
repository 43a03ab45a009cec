/* Stands in for the missing matti framework (matti.gui.button), on plain AWT. */
package matti.gui.button;

import matti.gui.Widget;

/**
 * Button with a text label.
 */
public class PushButton extends Button
	{
	public PushButton(Widget parent, String label)
		{
		super(parent);
		
		java.awt.Button button = new java.awt.Button(label);
		
		button.addMouseListener(mouseHandler);
		
		setControl(button);
		}


	}
