package in.calteria.others.confirmorder;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import in.calteria.others.RedefinedLocation;

/**
 * Shared stateless mapper that wraps each location in a DeliverLocationUpdateIntention. A null
 * input throws.
 */
final class ConfirmOrderIntentionGroup$deliverLocationUpdateIntention$1
    implements Function<RedefinedLocation, DeliverLocationUpdateIntention> {

    public static final
        ConfirmOrderIntentionGroup$deliverLocationUpdateIntention$1 INSTANCE
        = new ConfirmOrderIntentionGroup$deliverLocationUpdateIntention$1();

    @Override
    public final DeliverLocationUpdateIntention apply(RedefinedLocation it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new DeliverLocationUpdateIntention(it);
    }
}
