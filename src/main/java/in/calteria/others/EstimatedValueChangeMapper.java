/*
 * RxJava mapper that wraps each estimated value in an EstimatedValueIntention.
 */
package in.calteria.others;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class EstimatedValueChangeMapper<T, R> implements Function {
	public static final EstimatedValueChangeMapper INSTANCE = new EstimatedValueChangeMapper();

	@Override
	public final Object apply(Object o) {
		return apply((Double) o);
	}

	public final EstimatedValueIntention apply(Double it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		// Unboxes to a primitive; a null Double is rejected by the check above.
		return new EstimatedValueIntention(it.doubleValue());
	}
}
