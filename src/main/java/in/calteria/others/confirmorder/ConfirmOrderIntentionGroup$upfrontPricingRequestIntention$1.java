package in.calteria.others.confirmorder;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import in.calteria.others.http.CreateTaskRequest;

/**
 * Shared stateless mapper that wraps each request in an UpfrontPricingClicked. A null request
 * throws.
 */
final class ConfirmOrderIntentionGroup$upfrontPricingRequestIntention$1
    implements Function<CreateTaskRequest, UpfrontPricingClicked> {
    public static final
        ConfirmOrderIntentionGroup$upfrontPricingRequestIntention$1 INSTANCE
        = new ConfirmOrderIntentionGroup$upfrontPricingRequestIntention$1();

    @Override
    public final UpfrontPricingClicked apply(CreateTaskRequest it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new UpfrontPricingClicked(it);
    }
}
