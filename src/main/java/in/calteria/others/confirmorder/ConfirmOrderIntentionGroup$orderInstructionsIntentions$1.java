package in.calteria.others.confirmorder;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared stateless mapper that wraps each instruction string in its intention. A null string
 * throws.
 */
final class ConfirmOrderIntentionGroup$orderInstructionsIntentions$1
    implements Function<String, OrderInstructionsIntentions> {
    public static final
        ConfirmOrderIntentionGroup$orderInstructionsIntentions$1 INSTANCE
        = new ConfirmOrderIntentionGroup$orderInstructionsIntentions$1();

    @Override
    public final OrderInstructionsIntentions apply(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new OrderInstructionsIntentions(it);
    }
}
