/*
 * Builds a new Handler bound to the main looper on every call.
 */
package `in`.calteria.location

import android.os.Handler
import android.os.Looper

internal object FetchLocationTimeoutHandlerProvider: () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
