package in.calteria.location;

import org.jetbrains.annotations.NotNull;

/**
 * Carries no data, so one shared INSTANCE serves every use.
 */
public final class CompleteAddressState extends AddressSelectionUiState {
    @NotNull
    public static final CompleteAddressState INSTANCE = new CompleteAddressState();

        private CompleteAddressState() {
        super(null);
    }
}
