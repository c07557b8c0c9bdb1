package app.rx.disposables;

import java.util.concurrent.atomic.AtomicReference;

import mg.a_2;

import tf.c_2;

import uf.b_2;

import vf.f_2;

/**
 * Holds a cancellable resource and cancels it once when disposed.
 */
public final class SubscriptionReference extends AtomicReference<f_2> implements c_2 {

    private static final long serialVersionUID = 5718521705281392066L;

    /**
     * Constructs a SubscriptionReference holding the given cancellable.
     * @param initialValue the initial cancellable
     */
    public SubscriptionReference(f_2 initialValue) {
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
            f_2 s = getAndSet(null);
            if (s != null) {
                try {
                    s.cancel();
                } catch (Exception ex) {
                    b_2.b(ex);
                    a_2.s(ex);
                }
            }
        }
    }
}
