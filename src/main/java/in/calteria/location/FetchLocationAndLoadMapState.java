package in.calteria.location;

import org.jetbrains.annotations.NotNull;

/**
 * No fields; always refer to the one INSTANCE below.
 */
public final class FetchLocationAndLoadMapState extends AddressSelectionUiState {
    @NotNull
    public static final FetchLocationAndLoadMapState INSTANCE = new FetchLocationAndLoadMapState();

        private FetchLocationAndLoadMapState() {
        super(null);
    }
}
