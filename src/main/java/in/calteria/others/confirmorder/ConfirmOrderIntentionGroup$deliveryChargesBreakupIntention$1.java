package in.calteria.others.confirmorder;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import in.calteria.others.http.PricingItem;

/**
 * Shared stateless mapper that wraps each pricing item in a DeliveryChargesBreakupIntention. A
 * null input throws.
 */
final class ConfirmOrderIntentionGroup$deliveryChargesBreakupIntention$1
    implements Function<PricingItem, DeliveryChargesBreakupIntention> {

    public static final
        ConfirmOrderIntentionGroup$deliveryChargesBreakupIntention$1 INSTANCE
        = new ConfirmOrderIntentionGroup$deliveryChargesBreakupIntention$1();

    @Override
    public final DeliveryChargesBreakupIntention apply(PricingItem it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new DeliveryChargesBreakupIntention(it);
    }
}
