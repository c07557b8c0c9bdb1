/*
 * A continuation that reports its own context while passing resumption straight to a delegate. It
 * also acts as a coroutine stack frame that links to the delegate, so frame walks continue past
 * this wrapper.
 */
package app.flow2;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContinuationWrapper implements Continuation, CoroutineStackFrame {
    public final Continuation delegate;
    public final CoroutineContext context;

    public ContinuationWrapper(Continuation delegate, CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        Continuation delegate = this.delegate;
        // The frame chain ends here, with null, when the delegate is not itself a stack frame.
        return delegate instanceof CoroutineStackFrame ? (CoroutineStackFrame) delegate : null;
    }

    @Override
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public void resumeWith(Object result) {
        // The result, whether a value or a failure, is passed on unchanged; the context given here
        // is not involved.
        this.delegate.resumeWith(result);
    }
}
