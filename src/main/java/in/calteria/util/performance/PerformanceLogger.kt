/*
 * Times a screen's load with Firebase Performance traces named from tag. The "_fmp" trace ends at
 * the view's first draw, and the "_lmp" trace ends when ViewLoadCallbackResolver reports the view
 * loaded. The "_lmp_error" trace is stopped by the caller. Remote-config flags gate each trace. A
 * tag added to the shared companion set is never traced again in the process. Calls are expected
 * in order: startPageLoadTracing, onCreateComplete with the root view, then stopPageLoadTracing or
 * stopPageLoadErrorTracing.
 */
package `in`.calteria.util.performance

import android.view.View
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import `in`.calteria.extensions.fastLazy

class PerformanceLogger(val tag: String) : IPerformanceLogger {

    companion object {
        private const val FMP_ENABLED = "fmp_enabled"
        private const val LMP_ENABLED = "lmp_enabled"
        // Tags whose traces have already finished; each trace is recorded only once per process.
        internal val mutableSet: MutableSet<String> = mutableSetOf()
        /**
         * Read lazily on first use and kept for the process, so later remote-config values are not
         * seen.
         */
        private val isFmpEnabled by fastLazy { FirebaseRemoteConfig.getInstance().getBoolean(FMP_ENABLED) }
        private val isLmpEnabled by fastLazy { FirebaseRemoteConfig.getInstance().getBoolean(LMP_ENABLED) }
    }

    private val viewLoadCallbackResolver = ViewLoadCallbackResolver(this)

    private var screenLoadTraceFMP: Trace? = null
    private var screenLoadTraceLMP: Trace? = null
    private var screenLoadTraceLMPError: Trace? = null
    /**
     * Only the finish callback is overridden; the start callback keeps its empty default.
     */
    private val firstDrawListener by fastLazy {
        FirstDrawListener(object : FirstDrawListener.OnFirstDrawCallback {
            override fun onDrawingFinish() {
                screenLoadTraceFMP?.stop()
                screenLoadTraceFMP = null
                mutableSet.add(fmpTag)
            }
        })
    }
    /**
     * For tag "home" these give "home_fmp", "home_lmp" and "home_lmp_error".
     */
    private val fmpTag = tag + "_fmp"
    private val lmpTag = tag + "_lmp"
    private val lmpTagError = tag + "_lmp_error"

    private fun startFMPTracing() {
        if(!isFmpEnabled) return
        if (isFirstTime(fmpTag)) {
            firstDrawListener.init()
            screenLoadTraceFMP = FirebasePerformance.startTrace(fmpTag)
        }
    }
    private fun startLMPTracing() {
        if(!isLmpEnabled) return
        if (isFirstTime(lmpTag)) {
            screenLoadTraceLMP = FirebasePerformance.startTrace(lmpTag)
            screenLoadTraceLMPError = FirebasePerformance.startTrace(lmpTagError)
        }
    }

    fun onCreateComplete(view: View) {
        if(!isFmpEnabled) return
        // Has an effect only after startPageLoadTracing has called init, because start returns
        // early while isMeasuring is false.
        if (isFirstTime(fmpTag)) {
            firstDrawListener.start(view)
        }
    }

    override fun onViewLoaded() {
        screenLoadTraceLMP?.stop()
        screenLoadTraceLMP = null
        mutableSet.add(lmpTag)
    }

    fun startPageLoadTracing() {
        startFMPTracing()
        startLMPTracing()
    }

    fun stopPageLoadErrorTracing() {
        screenLoadTraceLMPError?.stop()
        screenLoadTraceLMPError = null
        mutableSet.add(lmpTagError)
    }

    fun stopPageLoadTracing(view: View?) {
        if(!isLmpEnabled) return
        // lmpTag is added to the set only in onViewLoaded, so until then every call registers
        // another completion hook.
        if (isFirstTime(lmpTag)) {
            viewLoadCallbackResolver.stopTracing(view)
        }
    }

    private fun isFirstTime(key: String): Boolean {
        return !mutableSet.contains(key)
    }

}
