package in.calteria.others;

import b.b.d.h;

import c.e.b.i;
import c.u;

final class ClearPickupLocationMapper<T, R> implements h {
    public static final ClearPickupLocationMapper INSTANCE = new ClearPickupLocationMapper();

    @Override
    public final Object apply(Object o) {
        return apply((u) o);
    }

    /**
     * Ignores the emitted value and always returns the one shared ClearPickupLocationIntention.
     */
    public final ClearPickupLocationIntention apply(u it) {
        i.b(it, "it");
        return ClearPickupLocationIntention.INSTANCE;
    }
}
