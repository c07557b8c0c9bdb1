/*
 * Turns a plain (Any?) -> Unit function into a LiveData Observer, and onChanged forwards each
 * value to that function.
 */
package `in`.calteria.location

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: Any?) = function(t)
    /**
     * Equality and hash follow the wrapped function, so two wrappers of one function compare equal
     * and hash alike.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
