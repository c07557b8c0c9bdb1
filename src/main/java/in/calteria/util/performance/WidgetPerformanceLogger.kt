/*
 * Times a widget's load with a Firebase trace named tag plus "_load". startWidgetLoadTracing
 * starts the trace, and it stops when ViewLoadCallbackResolver reports the view loaded. A feature
 * flag read once per process gates it. Unlike PerformanceLogger, nothing records finished tags, so
 * every start opens a new trace.
 */
package `in`.calteria.util.performance

import android.view.View
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import `in`.calteria.app.featureFlag.FeatureFlagProvider
import `in`.calteria.extensions.fastLazy

class WidgetPerformanceLogger(val tag: String) : IPerformanceLogger {

    companion object {
        private val isWidgetLoadEnabled by fastLazy { FeatureFlagProvider.featureFlagClient.getBoolean("widget_load_enabled") }
    }

    private val viewLoadCallbackResolver = ViewLoadCallbackResolver(this)

    private var widgetLoadTraceLMP: Trace? = null

    private val loadTag = tag + "_load"

    private fun startWidgetTracing() {
        if(!isWidgetLoadEnabled) return
        // A second start before the trace stops replaces the reference, and the earlier trace is
        // then never stopped here.
        widgetLoadTraceLMP = FirebasePerformance.startTrace(loadTag)
    }

    override fun onViewLoaded() {
        widgetLoadTraceLMP?.stop()
        // Cleared so a repeated onViewLoaded does nothing.
        widgetLoadTraceLMP = null
    }

    fun startWidgetLoadTracing() {
        startWidgetTracing()
    }

    fun stopWidgetTracing(view: View?) {
        if(!isWidgetLoadEnabled) return
        viewLoadCallbackResolver.stopTracing(view)
    }

}
