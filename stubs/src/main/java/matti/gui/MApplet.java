/* Stands in for the missing matti framework (matti.gui), on plain AWT. */
package matti.gui;

import java.applet.Applet;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.Locale;

import matti.timer.TickListener;
import matti.timer.Ticker;

/**
 * Applet built of widgets: init() runs initialize(), which places them, and then sets each up.
 */
public abstract class MApplet extends Applet
	{
	protected abstract void initialize();
	
	public void init()
		{
		initialize();
		
		setupWidgets(this);
		}
	
	private void setupWidgets(Container container)
		{
		for (Component child : container.getComponents())
			{
			if (child instanceof Widget)
				{
				((Widget) child).setupComponent();
				
				setupWidgets((Widget) child);
				}
			}
		}
	
	/**
	 * True while the applet or any of its parts has the keyboard focus.
	 */
	public boolean hasFocus()
		{
		Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		
		return(owner == this || isAncestorOf(owner));
		}
	
	/**
	 * Returns the text in the user's language. Only English texts exist, so it is returned as
	 * given.
	 */
	public String localize(String text)
		{
		return(text);
		}
	
	/**
	 * Localizes the pattern and puts params[i] in place of each {pi}.
	 */
	public String localize(String pattern, String[] params)
		{
		String text = localize(pattern);
		
		for (int i = 0; i < params.length; i++)
			{
			text = text.replace("{p" + i + "}", params[i]);
			}
		
		return(text);
		}
	
	/**
	 * True when the user's language reads left to right.
	 */
	public boolean isLeftToRight()
		{
		return(ComponentOrientation.getOrientation(Locale.getDefault()).isLeftToRight());
		}
	
	/**
	 * Formats with no trailing zeros: 150.0 gives "150", 12.30 gives "12.3".
	 */
	public String formatNumber(double value)
		{
		return(BigDecimal.valueOf(value).stripTrailingZeros().toPlainString());
		}
	
	/**
	 * Graphics for measuring text, usable before the applet is first painted.
	 */
	public MGraphics getMGraphics()
		{
		return(new MGraphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics()));
		}
	
	/**
	 * Starts a ticker calling the listener every interval hundredths of a second.
	 */
	public Ticker startTicker(TickListener listener, int interval)
		{
		return(new Ticker(listener, interval));
		}
	
	public MApplet()
		{
		setLayout(null);
		}


	}
