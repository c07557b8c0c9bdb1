package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton effect; the private constructor keeps INSTANCE the only instance.
 */
public final class DismissStaleCartBottomSheetEffect implements HomeEffect {

    @NotNull
    public static final DismissStaleCartBottomSheetEffect INSTANCE = new DismissStaleCartBottomSheetEffect();

    private DismissStaleCartBottomSheetEffect() {
    }
}
