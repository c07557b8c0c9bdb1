package app.rx.disposables;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A disposable container that can hold onto multiple other disposables.
 * <p>
 * Adding {@link io.reactivex.disposables.Disposable} instances to this container will
 * cause disposing the container to dispose all the content and all
 * newly added Disposable will be disposed immediately.
 */
public final class CompositeDisposable implements io.reactivex.disposables.Disposable, io.reactivex.internal.disposables.DisposableContainer {

    /**
     * Created on the first add and set to null by dispose; it is only changed while holding this
     * object's lock.
     */
    public List disposables;

    /**
     * Volatile so that reads outside the lock see a dispose that was done under it.
     */
    public volatile boolean disposed;

    @Override
    public void dispose() {
        // The read outside the lock avoids locking after disposal; only the recheck inside the
        // lock decides.
        if (disposed) {
            return;
        }
        List list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            list = disposables;
            disposables = null;
        }

        // Members are disposed after the lock is released, so their dispose code never runs while
        // it is held.
        disposeAll(list);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Adds a disposable to this container or disposes it if the
     * container has been disposed.
     *
     * @param d the disposable to add, not null
     * @return true if successful, false if this container has been disposed
     */
    @Override
    public boolean add(io.reactivex.disposables.Disposable d) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List list = disposables;
                    if (list == null) {
                        list = new LinkedList();
                        disposables = list;
                    }
                    list.add(d);
                    return true;
                }
            }
        }
        // Reached once the container is disposed: the given resource is disposed instead of being
        // kept.
        d.dispose();
        return false;
    }

    @Override
    public boolean delete(io.reactivex.disposables.Disposable d) {
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(d, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List list = disposables;
            // Removal alone never disposes d; remove() does that when removal succeeds.
            if (list == null || !list.remove(d)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean remove(io.reactivex.disposables.Disposable d) {
        // Disposes d only if it was still held here; a missing or already removed d is left alone.
        if (delete(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    /**
     * Dispose the contents of the disposables list.
     *
     * @param list the list to dispose
     */
    public void disposeAll(List list) {
        if (list == null) {
            return;
        }
        List errors = null;

        // Every member is disposed even if some throw; failures are collected and thrown together
        // after the loop.
        for (Object o : list) {
            io.reactivex.disposables.Disposable d = (io.reactivex.disposables.Disposable)o;
            try {
                d.dispose();
            } catch (Throwable ex) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList();
                }
                errors.add(ex);
            }
        }

        if (errors != null) {
            // A single failure goes through ExceptionHelper.wrapOrThrow, while several are passed as a
            // list to CompositeException.
            if (errors.size() == 1) {
                throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
            }
            throw new io.reactivex.exceptions.CompositeException(errors);
        }
    }
}
