/*
 * Fieldless CheckoutEvent, not an effect, despite having no Event suffix; its single INSTANCE is
 * created in the static block.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class DeleteSamplingDueToError implements CheckoutEvent {
    @NotNull
    static public final DeleteSamplingDueToError INSTANCE;

    private DeleteSamplingDueToError() {
    }

    static {
        INSTANCE = new DeleteSamplingDueToError();
    }
}
