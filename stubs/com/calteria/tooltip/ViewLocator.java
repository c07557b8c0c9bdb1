// Stand-in for the view locator of the tooltip library whose OverlayView the tree holds in
// com.calteria.tooltip; no registry serves that library. Only the member OverlayView calls.
package com.calteria.tooltip;

import android.graphics.RectF;
import android.view.View;

public final class ViewLocator {
    private ViewLocator() {
    }

    /**
     * Where the view lies on the screen, at its measured size.
     */
    public static RectF rectOf(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
    }
}
