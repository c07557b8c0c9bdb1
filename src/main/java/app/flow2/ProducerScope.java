/*
 * A scope coroutine whose exception handling treats child cancellations as already handled.
 */
package app.flow2;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.coroutines.Continuation;

public final class ProducerScope extends ScopeCoroutine {

    public ProducerScope(CoroutineContext parentContext, Continuation continuation) {
        super(parentContext, continuation);
    }

    @Override
    public boolean handleException(Throwable exception) {
        // For a ChildCancelledException this returns true and leaves the scope running. Any other
        // exception cancels the scope, and cancelWithCause's result is returned.
        return exception instanceof ChildCancelledException ? true : cancelWithCause(exception);
    }
}
