package app.rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import tf.c_2;

import app.rx.disposables.d_2;

/**
 * A Disposable container that allows updating/replacing a Disposable
 * atomically and with respect of disposing the container itself.
 * <p>All methods are thread-safe.</p>
 */
public final class SequentialDisposable extends AtomicReference<c_2> implements c_2 {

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
    public SequentialDisposable(c_2 initialDisposable) {
        // lazySet is enough here because the object has not yet been shared with other threads.
        lazySet(initialDisposable);
    }

    @Override
    public void dispose() {
        d_2.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // Reads the current value, so the result reflects whatever update, replace or dispose last
        // stored.
        return d_2.isDisposed(get());
    }

    /**
     * Sets the next Disposable on this container.
     * @param next the Disposable to set on this container
     * @return the result of setting it on the container
     */
    public boolean update(c_2 next) {
        // update and replace differ only in which d_2 call they make; both act on this same
        // reference.
        return d_2.set(this, next);
    }

    /**
     * Replaces the Disposable held by this container.
     * @param next the Disposable to set on this container
     * @return the result of replacing it on the container
     */
    @SuppressWarnings("unchecked")
    public boolean replace(c_2 next) {
        return d_2.replace(this, next);
    }
}
