package app.image;

import c6.k_2;

import j5.v_2;

/**
 * A resource that wraps a single non-null value.
 */
public abstract class ValueResource implements v_2 {
    public final Object value;

    public ValueResource(Object value) {
        // The value is passed through k_2.d before it is stored.
        this.value = k_2.d(value);
    }

    @Override
    public Class c() {
        // Reports the runtime class of the wrapped value.
        return value.getClass();
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public final int getSize() {
        // The size is fixed at 1 whatever the value.
        return 1;
    }

    @Override
    public void b() {
        // Nothing to release by default.
    }
}
