package in.calteria.others;

import b.b.d.h;

import c.e.b.i;

final class PickupLocationChangeMapper<T, R> implements h {
	public static final PickupLocationChangeMapper INSTANCE = new PickupLocationChangeMapper();

	@Override
	public final Object apply(Object o) {
		// Casts to RedefinedLocation. Any other input type throws ClassCastException.
		return apply((RedefinedLocation) o);
	}

	public final PickupLocationIntention apply(RedefinedLocation it) {
		i.b(it, "it");
		return new PickupLocationIntention(it);
	}
}
