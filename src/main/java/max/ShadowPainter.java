/*
 * Holds the paints, path and colors used to draw shadows, along with shared gradient color and
 * stop arrays.
 */
package max;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPainter {

	public static final int[] SPOT_COLORS;
	public static final float[] SPOT_POSITIONS;
	public static final int[] AMBIENT_COLORS;
	public static final float[] AMBIENT_POSITIONS;
	public final Path shadowPath;
	public final Paint clearPaint;
	public final Paint ambientPaint;
	public int ambientShadowColor;
	public int spotShadowColor;
	public int noShadowColor;
	public final Paint spotPaint;
	public final Paint cornerPaint;

	public ShadowPainter() {
		this.shadowPath = new Path();
		this.clearPaint = new Paint();
		this.ambientPaint = new Paint();
		// setAlphaComponent replaces only the alpha byte, so the three colors share the base RGB
		// and differ only in alpha: 68, 20 and 0 out of 255.
		this.ambientShadowColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 68);
		this.spotShadowColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 20);
		this.noShadowColor = androidx.core.graphics.ColorUtils.setAlphaComponent(-16777216, 0);
		this.ambientPaint.setColor(this.ambientShadowColor);
		this.clearPaint.setColor(0);
		// Flag 4 is Paint.DITHER_FLAG, which smooths gradient banding.
		Paint p = new Paint(4);
		p.setStyle(Paint.Style.FILL);
		this.spotPaint = p;
		// The copy constructor duplicates the spot paint's flags and fill style, so both start out
		// configured the same way.
		this.cornerPaint = new Paint(this.spotPaint);
	}

	static {
		// The color arrays start zero-filled, and their lengths match the stop arrays: three spot
		// stops and four ambient stops, with the first two ambient stops both at 0.
		SPOT_COLORS = new int[3];
		SPOT_POSITIONS = new float[]{0.0F, 0.5F, 1.0F};
		AMBIENT_COLORS = new int[4];
		AMBIENT_POSITIONS = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
	}
}
