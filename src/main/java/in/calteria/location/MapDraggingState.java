package in.calteria.location;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton; compare against INSTANCE by identity.
 */
public final class MapDraggingState extends AddressSelectionUiState {
    @NotNull
    public static final MapDraggingState INSTANCE = new MapDraggingState();

        private MapDraggingState() {
        super(null);
    }
}
