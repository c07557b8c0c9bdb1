package in.calteria.revampedtasktracking.viewmodel;

import org.jetbrains.annotations.NotNull;

/**
 * The private constructor leaves INSTANCE as the only instance; the effect carries no data.
 */
public final class FinishActivityEffect implements TaskEffect{
    @NotNull
    public static final FinishActivityEffect INSTANCE = new FinishActivityEffect();
    private FinishActivityEffect() {
    }
}
