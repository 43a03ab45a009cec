/* Stands in for the missing matti framework (matti.geom), on plain AWT. */
package matti.geom;

/**
 * Rectangle given by its top left corner, width and height.
 */
public class Rect extends java.awt.Rectangle
	{
	public Rect(int x, int y, int width, int height)
		{
		super(x, y, width, height);
		}


	}
