/* Stands in for the missing matti framework (matti.gui.event), on plain AWT. */
package matti.gui.event;

/**
 * Receives a widget's events.
 */
public interface WidgetListener
	{
	/**
	 * A user's input, before the widget acts on it.
	 */
	public void onInputEvent(WidgetEvent evt);
	
	/**
	 * Any other event, such as the confirm key.
	 */
	public void onOtherEvent(WidgetEvent evt);
	
	
	}
