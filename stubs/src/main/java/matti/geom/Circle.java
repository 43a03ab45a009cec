/* Stands in for the missing matti framework (matti.geom), on plain AWT. */
package matti.geom;

/**
 * Circle given by its centre and radius.
 */
public class Circle
	{
	public final Point center;
	public final int radius;
	
	public Circle(Point center, int radius)
		{
		this.center = center;
		this.radius = radius;
		}


	}
