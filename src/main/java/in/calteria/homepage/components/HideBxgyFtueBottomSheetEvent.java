package in.calteria.homepage.components;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton event with no equals override, so it matches by identity.
 */
public final class HideBxgyFtueBottomSheetEvent implements HomeEvent {

    @NotNull
    public static final HideBxgyFtueBottomSheetEvent INSTANCE = new HideBxgyFtueBottomSheetEvent();

    private HideBxgyFtueBottomSheetEvent() {
    }
}
