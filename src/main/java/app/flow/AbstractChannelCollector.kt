/*
 * Runs a subclass's collectInScope inside a CollectorScope built from the downstream collector and
 * the caller's coroutine context, and releases that scope on both return and failure.
 */
package app.flow

import app.flow2.CollectorScope
import kotlin.coroutines.coroutineContext

public abstract class AbstractChannelCollector<T> : Collector<T> {
    public final override suspend fun collect(collector: FlowCollector<T>) {
        val scope = CollectorScope(collector, coroutineContext)
        try {
            collectInScope(scope)
        } catch (throwable: Throwable) {
            // Released before rethrowing, so a failing subclass still frees the scope.
            scope.releaseIntercepted()
            throw throwable
        }
        scope.releaseIntercepted()
    }

    public abstract suspend fun collectInScope(scope: FlowCollector<T>)
}
