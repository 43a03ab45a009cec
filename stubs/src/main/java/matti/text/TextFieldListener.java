/* Stands in for the missing matti framework (matti.text), on plain AWT. */
package matti.text;

/**
 * Receives what is typed into a text field.
 */
public interface TextFieldListener
	{
	/**
	 * A character the field took.
	 */
	public void onCharTyped(TextField field, char c);
	
	/**
	 * The user pressed Enter in the field.
	 */
	public void onFieldConfirmed(TextField field);
	
	
	}
