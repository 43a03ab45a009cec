/* Stands in for the missing matti framework (matti.timer), on plain AWT. */
package matti.timer;

import java.awt.EventQueue;

/**
 * Calls its listener on the AWT event thread at a fixed interval, from when it is made until it
 * is stopped.
 */
public class Ticker implements Runnable
	{
	private TickListener listener;
	/** Milliseconds between ticks **/
	private long interval;
	private volatile boolean running = true;
	
	public void run()
		{
		try
			{
			while (running)
				{
				Thread.sleep(interval);
				
				// Waits for each tick, so that ticks never pile up; a stop ends the one queued.
				EventQueue.invokeAndWait(() ->
					{
					if (running)
						{
						listener.onAnimationTick(this);
						}
					});
				}
			}
		catch (Exception e)
			{
			throw new IllegalStateException(e);
			}
		}
	
	public void stop()
		{
		running = false;
		}
	
	/**
	 * Starts ticking every interval hundredths of a second.
	 */
	public Ticker(TickListener listener, int interval)
		{
		this.listener = listener;
		this.interval = interval * 10L;
		
		Thread thread = new Thread(this, "Ticker");
		
		thread.setDaemon(true);
		thread.start();
		}


	}
