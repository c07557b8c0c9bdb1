package app.fingerprint2

import android.content.SharedPreferences
import com.calveria.android.request.i_2
import shield.core.DebugLogger
import vb.FpConfigCallback

class FpConfigLoader(
    private val fpConfigNetTask: com.calveria.android.e.c_2,
    private val netTaskQueue: i_2,
    private val prefs: SharedPreferences?
) : FpConfigFetcher {

    private val encPLKey = "encPL"
    private val settingsVersionKey = "settingsVersion"

    override fun fetchConfig(callback: FpConfigCallback?) {
        netTaskQueue.j(fpConfigNetTask) { state ->
            try {
                if (state == i_2.g_2.FINISHED) {
                    if (fpConfigNetTask.o() == null) {
                        val settingsStore = fpConfigNetTask.n()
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
                        DebugLogger.getDefaultInstance().logThrowable(fpConfigNetTask.o())
                    }
                }
            } catch (t: Throwable) {
                DebugLogger.getDefaultInstance().logThrowable(t)
                callback?.onSuccess(mapOf(Pair(encPLKey, true.toString())))
            }
        }
    }
}
