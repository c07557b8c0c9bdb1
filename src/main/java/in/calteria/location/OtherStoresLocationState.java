package in.calteria.location;

import org.jetbrains.annotations.NotNull;

/**
 * Private constructor; INSTANCE is the only object of this state.
 */
public final class OtherStoresLocationState extends AddressSelectionUiState {
    @NotNull
    public static final OtherStoresLocationState INSTANCE = new OtherStoresLocationState();

        private OtherStoresLocationState() {
        super(null);
    }
}
