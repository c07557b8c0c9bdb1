package app.rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Cancellable;

/**
 * Holds a cancellable resource and cancels it once when disposed.
 */
public final class SubscriptionReference extends AtomicReference<Cancellable> implements Disposable {

    private static final long serialVersionUID = 5718521705281392066L;

    /**
     * Constructs a SubscriptionReference holding the given cancellable.
     * @param initialValue the initial cancellable
     */
    public SubscriptionReference(Cancellable initialValue) {
        super(initialValue);
    }

    @Override
    public boolean isDisposed() {
        // Null means disposed, so constructing this with null gives an already disposed reference.
        return get() == null;
    }

    @Override
    public void dispose() {
        // The plain read skips the swap once disposed; getAndSet ensures cancel runs only once.
        if(get() != null) {
            Cancellable s = getAndSet(null);
            if (s != null) {
                try {
                    s.cancel();
                } catch (Exception ex) {
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
            }
        }
    }
}
