/*
 * Effect asking to start the face instruction fragment, exposed as a single INSTANCE; the private
 * constructor blocks other copies.
 */
package in.calteria.revampedageverification.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class StartFaceInstructionFragmentEffect implements AgeVerificationEffect {
    @NotNull
    public static final StartFaceInstructionFragmentEffect INSTANCE = new StartFaceInstructionFragmentEffect();

    private StartFaceInstructionFragmentEffect() {}
}
