// Stand-in for the device's font metrics: Robolectric's default (legacy) graphics give every
// text empty bounds, so a text texture would be 0 pixels high. This gives bounds from the
// text size (ascent 3/4, descent 1/4) and the measured width. Registered in robolectric.properties.
package RenveBex;

import android.graphics.Paint;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPaint;

@Implements(Paint.class)
public class TextBoundsShadow extends ShadowPaint {
	@RealObject Paint paint;

	@Implementation
	protected void getTextBounds(String text, int start, int end, Rect bounds) {
		float size = paint.getTextSize();
		bounds.set(0, -Math.round(size * 0.75f), (int)Math.ceil(paint.measureText(text, start, end)), Math.round(size * 0.25f));
	}
}
