/*
 * Stops the user from dragging an AppBarLayout by refusing every drag.
 */
package com.calteria.store

import com.google.android.material.appbar.AppBarLayout

class NonDraggableAppBarCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
}
