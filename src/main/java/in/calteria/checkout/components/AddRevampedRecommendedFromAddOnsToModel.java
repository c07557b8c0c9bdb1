/*
 * Fieldless CheckoutEvent singleton, exposed through INSTANCE and created once at class
 * initialization; it implements CheckoutEvent even though its name lacks an Event suffix.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class AddRevampedRecommendedFromAddOnsToModel implements CheckoutEvent {
    @NotNull
    static public final AddRevampedRecommendedFromAddOnsToModel INSTANCE;

    private AddRevampedRecommendedFromAddOnsToModel() {
    }

    static {
        INSTANCE = new AddRevampedRecommendedFromAddOnsToModel();
    }
}
