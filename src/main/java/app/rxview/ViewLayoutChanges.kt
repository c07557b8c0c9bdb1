package app.rxview

import android.view.View
import pf.l_2

/**
 * Listeners are added, not replaced, so several subscriptions can coexist.
 */
fun View.layoutChanges(): l_2<Unit> {
    return ViewLayoutChangeObservable(this)
}
