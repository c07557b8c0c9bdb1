package in.calteria.others;

import b.b.d.h;

import c.e.b.i;

final class EstimatedValueChangeMapper<T, R> implements h {
	public static final EstimatedValueChangeMapper INSTANCE = new EstimatedValueChangeMapper();

	@Override
	public final Object apply(Object o) {
		return apply((Double) o);
	}

	public final EstimatedValueIntention apply(Double it) {
		i.b(it, "it");
		// The boxed Double is unboxed, so the intention holds a primitive double.
		return new EstimatedValueIntention(it.doubleValue());
	}
}
