/*
 * A Maybe holding one fixed value: each subscriber gets an already-disposed Disposable followed at
 * once by that value, and call() returns the same value synchronously.
 */
package cg;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import io.reactivex.internal.fuseable.ScalarCallable;

public final class a_2 extends Maybe implements ScalarCallable {
    public final Object a;
    public a_2(Object value) {
        this.a = value;
    }
    @Override
    public void subscribeActual(MaybeObserver observer) {
        observer.onSubscribe(io.reactivex.disposables.Disposables.disposed());
        observer.onSuccess(a);
    }

    @Override
    public Object call() {
        return a;
    }
}
