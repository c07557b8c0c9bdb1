package com.calteria.orderDetails

import com.google.android.material.appbar.AppBarLayout

/** Disables dragging */
class NoDragCallback: AppBarLayout.Behavior.DragCallback() {
    /**
     * Returning false here means a touch drag on the app bar itself never moves it.
     */
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
}
