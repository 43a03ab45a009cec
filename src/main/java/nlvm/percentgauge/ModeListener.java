/*
 * Receives the applet's computed mode after each computation or reset.
 */
package nlvm.percentgauge;

public interface ModeListener
	{
	public void onModeChanged(int mode);
	
	
	}
