/*
 * Creates a new Handler on every invoke, tied to the calling thread's Looper.
 */
package `in`.calteria.homepage.fragment

import android.os.Handler
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private object HandlerFactory : Lambda<Handler>(0), Function0<Handler> { override fun invoke(): Handler = Handler() }
