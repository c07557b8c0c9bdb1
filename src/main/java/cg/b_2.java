/*
 * Lets a Maybe feed an Observer. f wraps the Observer in a MaybeObserver that turns a success into
 * one onNext followed by completion, an error into onError, and an empty completion into plain
 * onComplete.
 */
package cg;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.DeferredScalarDisposable;

public abstract class b_2 extends Observable {
    /**
     * Wraps the given observer so it can be subscribed as a MaybeObserver.
     */
    public static MaybeObserver f(Observer observer) {
        return new a_2(observer);
    }

    public static final class a_2 extends DeferredScalarDisposable implements MaybeObserver {
        private static final long serialVersionUID = 7603343402964826922L;

        public Disposable c;

        public a_2(Observer observer) {
            super(observer);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // DisposableHelper.validate rejects a second onSubscribe once c is set, so only the
            // first upstream Disposable is kept.
            if (DisposableHelper.validate(this.c, d)) {
                this.c = d;
                // Downstream receives this wrapper as its Disposable, so disposing it from
                // downstream goes through dispose below.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(Object value) {
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void dispose() {
            // Disposing cancels the pending deferred value first and then the upstream c.
            super.dispose();
            c.dispose();
        }

        @Override
        public void onComplete() {
            complete();
        }
    }
}
