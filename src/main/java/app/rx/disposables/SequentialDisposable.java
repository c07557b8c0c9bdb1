package app.rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * A Disposable container that allows updating/replacing a Disposable
 * atomically and with respect of disposing the container itself.
 * <p>All methods are thread-safe.</p>
 */
public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable {

    private static final long serialVersionUID = -754898800686245608L;

    /**
     * Constructs an empty SequentialDisposable.
     */
    public SequentialDisposable() {
    }

    /**
     * Constructs a SequentialDisposable with the given initial Disposable instance.
     * @param initialDisposable the initial Disposable instance
     */
    public SequentialDisposable(Disposable initialDisposable) {
        // lazySet is enough here because the object has not yet been shared with other threads.
        lazySet(initialDisposable);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // Reads the current value, so the result reflects whatever update, replace or dispose last
        // stored.
        return DisposableHelper.isDisposed(get());
    }

    /**
     * Sets the next Disposable on this container.
     * @param next the Disposable to set on this container
     * @return the result of setting it on the container
     */
    public boolean update(Disposable next) {
        // update and replace differ only in which DisposableHelper call they make; both act on
        // this same reference.
        return DisposableHelper.set(this, next);
    }

    /**
     * Replaces the Disposable held by this container.
     * @param next the Disposable to set on this container
     * @return the result of replacing it on the container
     */
    @SuppressWarnings("unchecked")
    public boolean replace(Disposable next) {
        return DisposableHelper.replace(this, next);
    }
}
