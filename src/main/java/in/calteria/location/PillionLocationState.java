package in.calteria.location;

import org.jetbrains.annotations.NotNull;

/**
 * One shared INSTANCE; the state carries no fields of its own.
 */
public final class PillionLocationState extends AddressSelectionUiState {
    @NotNull
    public static final PillionLocationState INSTANCE = new PillionLocationState();

        private PillionLocationState() {
        super(null);
    }
}
