package in.calteria.location;

import org.jetbrains.annotations.NotNull;

public final class GuestLocationState extends AddressSelectionUiState {
    @NotNull
    public static final GuestLocationState INSTANCE = new GuestLocationState();

        private GuestLocationState() {
        super(null);
    }
}
