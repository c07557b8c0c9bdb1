/*
 * Effect asking to start the ID choice fragment, held as one INSTANCE that a private constructor
 * keeps unique.
 */
package in.calteria.revampedageverification.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class StartChooseIdFragmentEffect implements AgeVerificationEffect {
    @NotNull
    public static final StartChooseIdFragmentEffect INSTANCE = new StartChooseIdFragmentEffect();

    private StartChooseIdFragmentEffect() {}
}
