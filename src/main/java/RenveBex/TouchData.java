/*
 * Per-touch record of id, mode, current and first positions, and release and action state.
 */
package RenveBex;

public class TouchData 
{
	final int TOUCH_PRESS = 0;
	final int TOUCH_MOVE = 2;

	int ID;
	int mode;
	public boolean ReleaseCheck;
	float x,y;
	float firstx,firsty;
	float[] maxpower = new float[2];
	public int act = -1;
}
