/* Stands in for the missing matti framework (matti.gui), on plain AWT. */
package matti.gui;

/**
 * Border a widget draws around itself: a one pixel line, or none.
 */
public enum BorderStyle
	{
	FLAT,
	NONE
	}
