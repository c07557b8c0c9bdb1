/*
 * One shared effect object for an SDK error; the private constructor means INSTANCE is its only
 * value.
 */
package in.calteria.revampedageverification.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class BelraBexErrorEffect implements AgeVerificationEffect {
    @NotNull
    public static final BelraBexErrorEffect INSTANCE = new BelraBexErrorEffect();

    private BelraBexErrorEffect() {}
}
