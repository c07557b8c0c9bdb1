package in.calteria.others.confirmorder;

import io.reactivex.functions.Function;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import in.calteria.others.RedefinedLocation;

/**
 * Shared stateless mapper that turns a location and two flags into a
 * DeliveryLocationChangeOnResultIntention.
 */
final class ConfirmOrderIntentionGroup$deliveryLocationChangeOnResultIntention$1
    implements Function<Triple<RedefinedLocation, Boolean, Boolean>,
    DeliveryLocationChangeOnResultIntention> {

        public static final
        ConfirmOrderIntentionGroup$deliveryLocationChangeOnResultIntention$1
            INSTANCE
            = new ConfirmOrderIntentionGroup$deliveryLocationChangeOnResultIntention$1();

        @Override
        public final DeliveryLocationChangeOnResultIntention apply(
                Triple<RedefinedLocation, Boolean, Boolean> triple) {
        Intrinsics.checkParameterIsNotNull(triple, "it");
        // Both flags are unboxed, so a null second or third value throws NullPointerException.
        return new
            DeliveryLocationChangeOnResultIntention(
                triple.getFirst(),
                triple.getSecond().booleanValue(),
                triple.getThird().booleanValue());
    }
}
