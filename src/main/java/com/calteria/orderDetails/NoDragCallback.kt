package com.calteria.orderDetails

import android.support.design.widget.AppBarLayout

/** Disables dragging */
class NoDragCallback: AppBarLayout.Behavior.DragCallback() {
    /**
     * Returning false stops the app bar from being dragged by touch.
     */
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
}
