package in.calteria.others.confirmorder;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import in.calteria.others.http.CreateTaskRequest;

/**
 * Shared stateless mapper that wraps each confirm request in a ConfirmOrderClickedIntention. A
 * null input throws.
 */
final class ConfirmOrderIntentionGroup$confirmOrderClickedIntention$1
    implements Function<CreateTaskRequest, ConfirmOrderClickedIntention> {

    public static final
        ConfirmOrderIntentionGroup$confirmOrderClickedIntention$1 INSTANCE
        = new ConfirmOrderIntentionGroup$confirmOrderClickedIntention$1();

    @Override
    public final ConfirmOrderClickedIntention apply(CreateTaskRequest it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new ConfirmOrderClickedIntention(it);
    }
}
