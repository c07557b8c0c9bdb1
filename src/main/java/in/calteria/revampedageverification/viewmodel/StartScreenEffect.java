/*
 * Effect asking to start the screen, available only as INSTANCE because the constructor is
 * private.
 */
package in.calteria.revampedageverification.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class StartScreenEffect implements AgeVerificationEffect {
    @NotNull
    public static final StartScreenEffect INSTANCE = new StartScreenEffect();

    private StartScreenEffect() {}
}
