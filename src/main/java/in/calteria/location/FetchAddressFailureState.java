package in.calteria.location;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance with no fields, so identity comparison works.
 */
public final class FetchAddressFailureState extends AddressSelectionUiState {
    @NotNull
    public static final FetchAddressFailureState INSTANCE = new FetchAddressFailureState();

        private FetchAddressFailureState() {
        super(null);
    }
}
