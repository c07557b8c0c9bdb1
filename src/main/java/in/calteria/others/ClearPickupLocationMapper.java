/*
 * RxJava mapper that turns each Unit emission into the shared clear-pickup intention.
 */
package in.calteria.others;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

final class ClearPickupLocationMapper<T, R> implements Function {
    public static final ClearPickupLocationMapper INSTANCE = new ClearPickupLocationMapper();

    @Override
    public final Object apply(Object o) {
        return apply((Unit) o);
    }

    public final ClearPickupLocationIntention apply(Unit it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The Unit value carries nothing, so every emission maps to the same instance.
        return ClearPickupLocationIntention.INSTANCE;
    }
}
