/* Stands in for the missing matti framework (matti.text), on plain AWT. */
package matti.text;

import matti.gui.Widget;

/**
 * Text field that takes digits only, up to a maximum length, and, where allowed, one decimal
 * point and a leading minus sign.
 */
public class NumberField extends TextField
	{
	private long maxLength = Long.MAX_VALUE;
	private boolean decimalAllowed = false;
	private boolean negativeAllowed = true;
	
	protected boolean accepts(char c)
		{
		String text = field.getText();
		
		// A selection is replaced by the typed character.
		if (text.length() - (field.getSelectionEnd() - field.getSelectionStart()) >= maxLength)
			{
			return(false);
			}
		
		if (c == '.')
			{
			return(decimalAllowed && text.indexOf('.') < 0);
			}
		
		if (c == '-')
			{
			return(negativeAllowed && text.indexOf('-') < 0 && field.getCaretPosition() == 0);
			}
		
		return(c >= '0' && c <= '9');
		}
	
	public void setColumns(int columns)
		{
		field.setColumns(columns);
		}
	
	public void setMaxLength(long maxLength)
		{
		this.maxLength = maxLength;
		}
	
	public void setDecimalAllowed(boolean decimalAllowed)
		{
		this.decimalAllowed = decimalAllowed;
		}
	
	public void setNegativeAllowed(boolean negativeAllowed)
		{
		this.negativeAllowed = negativeAllowed;
		}
	
	public NumberField(Widget parent)
		{
		super(parent);
		}


	}
