/* Stands in for the missing matti framework (matti.gui), on plain AWT. */
package matti.gui;

import java.awt.Font;

/**
 * Font by name, style and point size; TimesRoman when only the size is given.
 */
public class MFont extends Font
	{
	public MFont(String name, int style, int size)
		{
		super(name, style, size);
		}
	
	public MFont(int size)
		{
		this("TimesRoman", PLAIN, size);
		}


	}
