package in.calteria.location;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; the private constructor leaves INSTANCE the only object.
 */
public final class FetchLocationAndMoveCameraState extends AddressSelectionUiState {
    @NotNull
    public static final FetchLocationAndMoveCameraState INSTANCE = new FetchLocationAndMoveCameraState();

        private FetchLocationAndMoveCameraState() {
        super(null);
    }
}
