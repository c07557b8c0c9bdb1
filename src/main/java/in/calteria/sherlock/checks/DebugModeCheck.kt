/*
 * Reports whether the running app is debuggable by testing the FLAG_DEBUGGABLE bit in its
 * ApplicationInfo flags, then emits a failed or passed result to match.
 */
package `in`.calteria.sherlock.checks

import android.content.Context
import android.content.pm.ApplicationInfo
import `in`.calteria.sherlock.Check
import io.reactivex.Single

/**
 * Flagged if app is in debug mode
 */
class DebugModeCheck(private val context: Context) : Check<DebugModeResult> {

    override fun perform(): Single<DebugModeResult> {
        // Single.create delays reading the flag until subscription, and each subscription emits
        // exactly one result.
        return Single.create {
            val isDebuggable = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            if(isDebuggable){
                it.onSuccess(DebugModeResult.failed())
            }else{
                it.onSuccess(DebugModeResult.passed())
            }
        }
    }

    override val name: String
        get() = NAME

    companion object {

        const val NAME = "debug_mode"
    }
}
