/*
 * Stateless singleton event asking to retry the pricing request, shared through INSTANCE.
 */
package in.calteria.revampedothers;

import org.jetbrains.annotations.NotNull;

public final class RetryGetPricingEvent implements OthersEvent {
    @NotNull
    public static final RetryGetPricingEvent INSTANCE = new RetryGetPricingEvent();

    private RetryGetPricingEvent() {

    }
}
