/*
 * Stateless CheckoutEffect reached only through INSTANCE, which the static initializer creates
 * when the class is first initialized; the private constructor stops further instances.
 */
package in.calteria.checkout.components;

import org.jetbrains.annotations.NotNull;

public final class LogItemOOSInRevampedReccomendationEffect implements CheckoutEffect {
    @NotNull
    static public final LogItemOOSInRevampedReccomendationEffect INSTANCE;

    private LogItemOOSInRevampedReccomendationEffect() {
    }

    static {
        INSTANCE = new LogItemOOSInRevampedReccomendationEffect();
    }
}
