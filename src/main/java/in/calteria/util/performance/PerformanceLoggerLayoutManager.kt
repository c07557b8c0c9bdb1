/*
 * A LinearLayoutManager that reports through LayoutData.callback when the RecyclerView first
 * completes a layout with children and items. ViewLoadCallbackResolver can then end a load trace
 * once list content is shown.
 */
package `in`.calteria.util.performance

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PerformanceLoggerLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    internal val layoutData = LayoutData()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Layouts that place no children are ignored.
        if (childCount > 0) {
            layoutData.onLayoutCompleted(state)
        }
    }

    class LayoutData {
        var isLayoutCompletedCalled = false
        var callback: (() -> Unit)? = null
            set(value) {
                // A callback set after the first layout runs at once, so it is not lost. One set
                // earlier waits for onLayoutCompleted.
                if (isLayoutCompletedCalled)
                    value?.invoke()

                field = value
            }

        fun onLayoutCompleted(state: RecyclerView.State?) {
            // Fires at most once, only when state?.itemCount is above 0; a null state counts as 0.
            if (((state?.itemCount ?: 0) > 0) && !isLayoutCompletedCalled) {
                isLayoutCompletedCalled = true
                callback?.invoke()
            }
        }
    }
}
