/*
 * Package-private drawing constants: a border color parsed once, and a corner radius and border
 * width scaled from dp to pixels.
 */
package in.calteria.home.widgets.advertisement;

import android.content.res.Resources;
import android.graphics.Color;

public final class BorderedRoundedRectangleDrawableKt {
    static final int BORDER_COLOR = Color.parseColor("#E6E6E6");

    /**
     * This is 4 times the system density, so at density 2.0 it is 8 px. It is computed once when
     * the class loads.
     */
    static final float ROUNDED_RECT_RADIUS = 4f * Resources.getSystem().
            getDisplayMetrics().
            density;

    static final float ROUNDED_RECT_BORDER_WIDTH = 1f * Resources.getSystem()
            .getDisplayMetrics().
            density;
}
