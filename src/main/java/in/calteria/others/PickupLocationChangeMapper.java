/*
 * RxJava mapper that wraps each new pickup location in a PickupLocationIntention.
 */
package in.calteria.others;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class PickupLocationChangeMapper<T, R> implements Function {
	public static final PickupLocationChangeMapper INSTANCE = new PickupLocationChangeMapper();

	@Override
	public final Object apply(Object o) {
		// Untyped bridge; a value that is not a RedefinedLocation fails with ClassCastException.
		return apply((RedefinedLocation) o);
	}

	public final PickupLocationIntention apply(RedefinedLocation it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		return new PickupLocationIntention(it);
	}
}
