/* Stands in for the missing matti framework (matti.gui.event), on plain AWT. */
package matti.gui.event;

import java.util.EventObject;

import matti.gui.Widget;

/**
 * Event of a widget, which is its source.
 */
public class WidgetEvent extends EventObject
	{
	public WidgetEvent(Widget source)
		{
		super(source);
		}


	}
