package app.rxview

import android.view.View
import pf.l_2

/**
 * Each subscription replaces any click listener already set on this view.
 */
fun View.clicks(): l_2<Unit> {
    return ViewClickObservable(this)
}
