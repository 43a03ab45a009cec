/* Stands in for the missing matti framework (matti.timer), on plain AWT. */
package matti.timer;

/**
 * Receives a ticker's ticks.
 */
public interface TickListener
	{
	/**
	 * Called on the AWT event thread.
	 */
	public void onAnimationTick(Ticker ticker);
	
	
	}
