package app.rx.disposables;

import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Represents a fixed set of Disposable resources.
 * <p>
 * All operations are thread safe.
 */
public final class DisposableArray extends AtomicReferenceArray<Disposable> implements Disposable {

    private static final long serialVersionUID = 2746389416410565408L;

    /**
     * Construct an array of Disposables with the given size.
     * @param capacity the capacity of the array of Disposables
     */
    public DisposableArray(int capacity) {
        super(capacity);
    }

    /**
     * Sets a Disposable to the specified index in the array.
     * <p>If the array has already been disposed, the Disposable
     * {@code d} will be immediately disposed.
     * @param index the index to replace the Disposable at
     * @param d the new Disposable to put in the array
     * @return true if the operation succeeded, false if
     * the array has been disposed
     */
    public boolean replaceAt(int index, Disposable d) {
        Disposable o;
        // Retries if another thread changed the slot between the read and the swap, so a
        // concurrent dispose is not overlooked.
        do {
            o = get(index);
            if (o == DisposableHelper.DISPOSED) {
                // A resource arriving after disposal is disposed here so it is not left running.
                d.dispose();
                return false;
            }
        } while (!compareAndSet(index, o, d));
        // The old resource is disposed only after the swap succeeds; the slot may also start out
        // empty.
        if (o != null) {
            o.dispose();
        }
        return true;
    }

    @Override
    public void dispose() {
        // Slot 0 doubles as the disposed marker, so capacity must be at least 1 or get(0) throws.
        if (get(0) != DisposableHelper.DISPOSED) {
            int n = length();
            for (int i = 0; i < n; i++) {
                Disposable d = get(i);
                if (d != DisposableHelper.DISPOSED) {
                    // getAndSet makes sure only one caller disposes each held resource, even when
                    // dispose runs concurrently.
                    d = getAndSet(i, DisposableHelper.DISPOSED);
                    if (d != DisposableHelper.DISPOSED && d != null) {
                        d.dispose();
                    }
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get(0) == DisposableHelper.DISPOSED;
    }
}
