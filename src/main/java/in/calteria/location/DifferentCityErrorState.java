package in.calteria.location;

import org.jetbrains.annotations.NotNull;

/**
 * Data-free state; use INSTANCE, since the constructor is private.
 */
public final class DifferentCityErrorState extends AddressSelectionUiState {
    @NotNull
    public static final DifferentCityErrorState INSTANCE = new DifferentCityErrorState();

        private DifferentCityErrorState() {
        super(null);
    }
}
