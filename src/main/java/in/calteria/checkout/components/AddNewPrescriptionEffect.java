/*
 * CheckoutEffect with one shared INSTANCE and no fields; being the only instance, it can be
 * matched by identity.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class AddNewPrescriptionEffect implements CheckoutEffect {
    @NotNull
    static public final AddNewPrescriptionEffect INSTANCE;

    private AddNewPrescriptionEffect() {
    }

    static {
        INSTANCE = new AddNewPrescriptionEffect();
    }
}
