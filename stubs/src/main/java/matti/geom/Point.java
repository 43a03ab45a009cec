/* Stands in for the missing matti framework (matti.geom), on plain AWT. */
package matti.geom;

/**
 * Point with integer coordinates.
 */
public class Point extends java.awt.Point
	{
	/**
	 * Returns a new point moved by dx and dy.
	 */
	public Point offset(int dx, int dy)
		{
		return(new Point(x + dx, y + dy));
		}
	
	public Point(int x, int y)
		{
		super(x, y);
		}


	}
