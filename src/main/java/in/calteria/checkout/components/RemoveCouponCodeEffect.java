/*
 * Stateless CheckoutEffect exposed as INSTANCE; it holds no coupon code value, only its type.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class RemoveCouponCodeEffect implements CheckoutEffect {
    @NotNull
    static public final RemoveCouponCodeEffect INSTANCE;

    private RemoveCouponCodeEffect() {
    }

    static {
        INSTANCE = new RemoveCouponCodeEffect();
    }
}
