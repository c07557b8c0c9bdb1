/*
 * An immutable holder: the five display values are set once in the constructor and can only be
 * read back through getters.
 */
package app.fingerprint;

/**
 * The size and density of the real display, as read from DisplayMetrics.
 */
public final class ScreenMetrics {
    private final int widthPixels;
    private final int heightPixels;
    /**
     * densityDpi is the display's density bucket, while xdpi and ydpi are the measured pixels per
     * inch along each axis.
     */
    private final int densityDpi;
    private final float xdpi;
    private final float ydpi;

    public ScreenMetrics(int widthPixels, int heightPixels, int densityDpi, float xdpi, float ydpi) {
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.densityDpi = densityDpi;
        this.xdpi = xdpi;
        this.ydpi = ydpi;
    }

    public int getWidthPixels() {
        return widthPixels;
    }

    public int getHeightPixels() {
        return heightPixels;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    public float getXdpi() {
        return xdpi;
    }

    public float getYdpi() {
        return ydpi;
    }
}
