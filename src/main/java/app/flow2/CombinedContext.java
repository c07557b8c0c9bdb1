/*
 * A coroutine context that carries a Throwable alongside a wrapped context. Every context
 * operation forwards to that wrapped context, and none of them reads the exception field.
 */
package app.flow2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CombinedContext implements CoroutineContext {
    public final Throwable exception;
    public final CoroutineContext context;

    public CombinedContext(Throwable exception, CoroutineContext context) {
        this.exception = exception;
        this.context = context;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return this.context.fold(initial, operation);
    }

    @Override
    public Element get(Key key) {
        return this.context.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return this.context.minusKey(key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        // The result is whatever the wrapped context builds, not a new CombinedContext, so the
        // exception is not part of it.
        return this.context.plus(context);
    }
}
