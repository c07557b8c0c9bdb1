package app.rx.disposables;

import java.util.concurrent.atomic.AtomicReferenceArray;

import tf.c_2;

import app.rx.disposables.d_2;

/**
 * Represents a fixed set of Disposable resources.
 * <p>
 * All operations are thread safe.
 */
public final class DisposableArray extends AtomicReferenceArray<c_2> implements c_2 {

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
    public boolean replaceAt(int index, c_2 d) {
        c_2 o;
        // Retries if another thread changed the slot between the read and the swap, so a
        // concurrent dispose is not overlooked.
        do {
            o = get(index);
            if (o == d_2.DISPOSED) {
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
        if (get(0) != d_2.DISPOSED) {
            int n = length();
            for (int i = 0; i < n; i++) {
                c_2 d = get(i);
                if (d != d_2.DISPOSED) {
                    // getAndSet makes sure only one caller disposes each held resource, even when
                    // dispose runs concurrently.
                    d = getAndSet(i, d_2.DISPOSED);
                    if (d != d_2.DISPOSED && d != null) {
                        d.dispose();
                    }
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get(0) == d_2.DISPOSED;
    }
}
