/* Stands in for the missing matti framework (matti.text), on plain AWT. */
package matti.text;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import matti.gui.Widget;

/**
 * One line text box. A typed key is an input event to the widget listeners before the field
 * takes it; Enter confirms the field.
 */
public class TextField extends Widget
	{
	protected java.awt.TextField field = new java.awt.TextField();
	
	private List<TextFieldListener> textListeners = new ArrayList<TextFieldListener>();
	
	/** Set when the user changes the text, cleared by setText. **/
	private boolean edited = false;
	
	public boolean hasText()
		{
		return(field.getText().length() > 0);
		}
	
	/**
	 * Null when the text is no number.
	 */
	public Double getNumber()
		{
		try
			{
			return(Double.valueOf(field.getText()));
			}
		catch (NumberFormatException e)
			{
			return(null);
			}
		}
	
	public void setText(String text)
		{
		field.setText(text);
		
		edited = false;
		}
	
	public boolean wasEdited()
		{
		return(edited);
		}
	
	/**
	 * Whether the field takes the typed character; control keys are always taken.
	 */
	protected boolean accepts(char c)
		{
		return(true);
		}
	
	public void addTextListener(TextFieldListener listener)
		{
		textListeners.add(listener);
		}
	
	private void typed(KeyEvent e)
		{
		char c = e.getKeyChar();
		
		if (c == '\n')
			{
			fireWidgetEvent(false);
			
			return;
			}
		
		fireWidgetEvent(true);
		
		if (!Character.isISOControl(c) && !accepts(c))
			{
			e.consume();
			
			return;
			}
		
		edited = true;
		
		for (TextFieldListener listener : textListeners)
			{
			listener.onCharTyped(this, c);
			}
		}
	
	private void confirm()
		{
		for (TextFieldListener listener : textListeners)
			{
			listener.onFieldConfirmed(this);
			}
		}
	
	public TextField(Widget parent)
		{
		super(parent);
		
		setControl(field);
		
		field.addKeyListener(new KeyAdapter()
			{
			public void keyTyped(KeyEvent e)
				{
				typed(e);
				}
			});
		
		field.addActionListener(e -> confirm());
		}


	}
