// Stand-in for AndEngine's Color: an immutable red, green, blue, alpha colour (floats 0..1).
package org.andengine.util.adt.color;

public class Color {
    public static final Color WHITE = new Color(1, 1, 1);
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color YELLOW = new Color(1, 1, 0);
    public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;

    /**
     * Unlike AndEngine's Color, which has setters, this one cannot be changed after construction.
     */
    private final float red, green, blue, alpha;

    public Color(float pRed, float pGreen, float pBlue) {
        this(pRed, pGreen, pBlue, 1);
    }

    public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
        red = pRed;
        green = pGreen;
        blue = pBlue;
        alpha = pAlpha;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getARGBPackedInt() {
        return (toByte(alpha) << 24) | (toByte(red) << 16) | (toByte(green) << 8) | toByte(blue);
    }

    private static int toByte(float pValue) {
        return Math.round(pValue * 255) & 0xFF;
    }
}
