package in.calteria.location;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no fields, so the single INSTANCE covers every use.
 */
public final class MapIdleState extends AddressSelectionUiState {
    @NotNull
    public static final MapIdleState INSTANCE = new MapIdleState();

        private MapIdleState() {
        super(null);
    }
}
