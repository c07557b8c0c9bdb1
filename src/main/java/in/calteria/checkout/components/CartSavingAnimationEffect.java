/*
 * Stateless CheckoutEffect available only as INSTANCE; with no fields, every use refers to the
 * same object set up in the static block.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class CartSavingAnimationEffect implements CheckoutEffect {
    @NotNull
    static public final CartSavingAnimationEffect INSTANCE;

    private CartSavingAnimationEffect() {
    }

    static {
        INSTANCE = new CartSavingAnimationEffect();
    }
}
