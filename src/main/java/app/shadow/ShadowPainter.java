/*
 * Keeps the paints, the path and the derived shadow colors used to draw a shadow, with static
 * color and position arrays for three- and four-stop gradients that all instances share.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import colors.ColorUtils;

public final class ShadowPainter {
    public final Path path = new Path();
    public final Paint fillPaint = new Paint();
    public final Paint strokePaint = new Paint();
    public final Paint edgePaint;
    public final Paint blurPaint;
    public int shadowStartColor;
    public int shadowMidColor;
    public int shadowEndColor;
    public static final int[] threeStopColors = new int[3];
    public static final float[] threeStopPositions = new float[]{0.0F, 0.5F, 1.0F};
    public static final int[] fourStopColors = new int[4];
    public static final float[] fourStopPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};

    public ShadowPainter() {
        this.setBaseColor(-16777216);
        this.fillPaint.setColor(0);
        this.edgePaint = new Paint(4);
        this.edgePaint.setStyle(Paint.Style.FILL);
        // blurPaint is copied from edgePaint after its fill style is set, so both start with the
        // same flags and style.
        this.blurPaint = new Paint(this.edgePaint);
    }

    public final void setBaseColor(int baseColor) {
        // The same base color is given alpha 68, 20 and 0, so the shadow fades from start to mid
        // to fully transparent at the end; the stroke paint is then updated to the start color.
        this.shadowStartColor = ColorUtils.setAlphaComponent(baseColor, 68);
        this.shadowMidColor = ColorUtils.setAlphaComponent(baseColor, 20);
        this.shadowEndColor = ColorUtils.setAlphaComponent(baseColor, 0);
        this.strokePaint.setColor(this.shadowStartColor);
    }


}
