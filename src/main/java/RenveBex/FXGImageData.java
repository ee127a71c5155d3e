/*
 * Plain holder of per-image position, size, scale, sx, sy, angle and alpha.
 */
package RenveBex;

public class FXGImageData {
	public float x,y,w,h,scalex,scaley;
	public float sx,sy,angle,alpha;
}
