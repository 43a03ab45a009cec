/* Stands in for the missing matti framework (matti.gui), on plain AWT. */
package matti.gui;

import java.awt.Color;

/**
 * Colour with the framework's named colours.
 */
public class MColor extends Color
	{
	public static final MColor SHADOW = new MColor(Color.GRAY);
	public static final MColor TEXT = new MColor(Color.BLACK);
	public static final MColor ALERT = new MColor(Color.RED);
	public static final MColor FILL = new MColor(new Color(255, 160, 0));
	public static final MColor RESULT = new MColor(new Color(0, 0, 160));
	
	public MColor(Color color)
		{
		super(color.getRGB(), true);
		}


	}
