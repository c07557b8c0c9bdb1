package app.image;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

/**
 * A resource that wraps a single non-null value.
 */
public abstract class ValueResource implements Resource {
    public final Object value;

    public ValueResource(Object value) {
        // The value is passed through Preconditions.checkNotNull before it is stored.
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public Class getResourceClass() {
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
    public void recycle() {
        // Nothing to release by default.
    }
}
