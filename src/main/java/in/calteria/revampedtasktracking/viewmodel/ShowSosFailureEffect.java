package in.calteria.revampedtasktracking.viewmodel;

import org.jetbrains.annotations.NotNull;

/**
 * The private constructor leaves INSTANCE as the only instance; no payload.
 */
public final class ShowSosFailureEffect implements TaskEffect{
    @NotNull
    public static final ShowSosFailureEffect INSTANCE = new ShowSosFailureEffect();
    private ShowSosFailureEffect() {
    }
}
