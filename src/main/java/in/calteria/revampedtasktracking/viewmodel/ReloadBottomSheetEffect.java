package in.calteria.revampedtasktracking.viewmodel;

import org.jetbrains.annotations.NotNull;

/**
 * The private constructor leaves INSTANCE as the only instance; no payload.
 */
public final class ReloadBottomSheetEffect implements TaskEffect {
    @NotNull
    public static final ReloadBottomSheetEffect INSTANCE = new ReloadBottomSheetEffect();
    private ReloadBottomSheetEffect() {
    }
}
