/*
 * Fetches fingerprint settings through a queued network task, stores them in preferences and
 * reports them to the callback as string values. Failures still report success, with encPL set to
 * "true" and no version entry.
 */
package app.fingerprint2

import android.content.SharedPreferences
import com.calveria.android.request.NetTaskQueue
import shield.core.DebugLogger
import vb.FpConfigCallback

class FpConfigLoader(
    private val fpConfigNetTask: com.calveria.android.request.FpConfigRequest,
    private val netTaskQueue: NetTaskQueue,
    private val prefs: SharedPreferences?
) : FpConfigFetcher {

    private val encPLKey = "encPL"
    private val settingsVersionKey = "settingsVersion"

    override fun fetchConfig(callback: FpConfigCallback?) {
        netTaskQueue.enqueue(fpConfigNetTask) { state ->
            try {
                // Only the FINISHED state is handled; earlier states pass through without calling
                // back.
                if (state == NetTaskQueue.State.FINISHED) {
                    if (fpConfigNetTask.getLastError() == null) {
                        val settingsStore = fpConfigNetTask.settings
                        // Each value is written in its own edit; when prefs is null nothing is
                        // stored, but the callback still runs.
                        prefs?.edit()?.putBoolean(encPLKey, settingsStore.isActive)?.apply()
                        prefs?.edit()?.putInt(settingsVersionKey, settingsStore.level)?.apply()
                        callback?.onSuccess(
                            mapOf(
                                Pair(
                                    encPLKey,
                                    settingsStore.isActive.toString()
                                ),
                                Pair(settingsVersionKey, settingsStore.level.toString()),
                            )
                        )
                    } else {
                        callback?.onSuccess(mapOf(Pair(encPLKey, true.toString())))
                        DebugLogger.getDefaultInstance().logThrowable(fpConfigNetTask.getLastError())
                    }
                }
            } catch (t: Throwable) {
                // Any exception while handling is logged and answered with the same default map.
                DebugLogger.getDefaultInstance().logThrowable(t)
                callback?.onSuccess(mapOf(Pair(encPLKey, true.toString())))
            }
        }
    }
}
