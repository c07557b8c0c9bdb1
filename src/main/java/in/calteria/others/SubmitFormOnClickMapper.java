package in.calteria.others;

import b.b.d.h;

import c.e.b.i;

final class SubmitFormOnClickMapper<T, R> implements h {
	public static final SubmitFormOnClickMapper INSTANCE = new SubmitFormOnClickMapper();

	@Override
	public final Object apply(Object o) {
		return apply((Boolean) o);
	}

	/**
	 * Passes the flag through unchanged into a new SubmitFormIntention.
	 */
	public final SubmitFormIntention apply(Boolean it) {
		i.b(it, "it");
		return new SubmitFormIntention(it);
	}
}
