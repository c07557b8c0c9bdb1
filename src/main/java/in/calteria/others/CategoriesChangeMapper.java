package in.calteria.others;

import b.b.d.h;

import c.e.b.i;

import java.util.List;

final class CategoriesChangeMapper<T, R> implements h {
	public static final CategoriesChangeMapper INSTANCE = new CategoriesChangeMapper();

	@Override
	public final Object apply(Object o) {
		// Casts the untyped input to List. Any other type throws ClassCastException.
		return apply((List) o);
	}

	public final PickCategoriesIntention apply(List<String> it) {
		i.b(it, "it");
		return new PickCategoriesIntention(it);
	}
}
