/*
 * Reads a fragment argument lazily by key and builds a fragment's argument Bundle, returning the
 * same fragment.
 */
package `in`.calteria.extensions

import android.os.Bundle

import androidx.fragment.app.Fragment

inline fun <reified T> Fragment.argument(key: String): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    // The cast is unchecked, and requireArguments throws when no Bundle was set. NONE skips
    // synchronisation, so the first read must happen on a single thread.
    requireArguments()[key] as T
}

fun <T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit) = apply {
    arguments = Bundle().apply(argsBuilder)
}
