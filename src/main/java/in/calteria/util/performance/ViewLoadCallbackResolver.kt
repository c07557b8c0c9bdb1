/*
 * Decides how to learn that a view has loaded, then calls onViewLoaded on the logger. A
 * RecyclerView using PerformanceLoggerLayoutManager reports through its layout callback. Any other
 * non-null view reports on its next global layout. A RecyclerView with a different layout manager,
 * or a null view, never triggers the call.
 */
package `in`.calteria.util.performance

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class ViewLoadCallbackResolver(private val performanceLogger : IPerformanceLogger) {

    fun stopTracing(view: View?){
        when {
            view is RecyclerView -> {
                if(view.layoutManager is PerformanceLoggerLayoutManager){
                    (view.layoutManager as? PerformanceLoggerLayoutManager)?.apply {
                        // Replaces any earlier callback, so only the latest logger is notified.
                        layoutData.callback = {
                            performanceLogger.onViewLoaded()
                        }
                    }
                }
            }

            view != null -> {
                view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed before notifying, so each stopTracing call reports at most once.
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        performanceLogger.onViewLoaded()
                    }
                })
            }
        }
    }
}
