/*
 * RxJava mapper that wraps each submit-click Boolean in a SubmitFormIntention.
 */
package in.calteria.others;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class SubmitFormOnClickMapper<T, R> implements Function {
	public static final SubmitFormOnClickMapper INSTANCE = new SubmitFormOnClickMapper();

	@Override
	public final Object apply(Object o) {
		return apply((Boolean) o);
	}

	public final SubmitFormIntention apply(Boolean it) {
		// A null Boolean throws here, before any intention is built.
		Intrinsics.checkParameterIsNotNull(it, "it");
		return new SubmitFormIntention(it);
	}
}
