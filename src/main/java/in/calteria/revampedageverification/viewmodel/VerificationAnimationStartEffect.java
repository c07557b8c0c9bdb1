/*
 * Effect asking for the verification animation to start, held as a single INSTANCE that the
 * private constructor keeps unique.
 */
package in.calteria.revampedageverification.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class VerificationAnimationStartEffect implements AgeVerificationEffect {
    @NotNull
    public static final VerificationAnimationStartEffect INSTANCE = new VerificationAnimationStartEffect();

    private VerificationAnimationStartEffect() {}
}
