package in.calteria.location;

import org.jetbrains.annotations.NotNull;

/**
 * Data-free state shared through INSTANCE; never constructed elsewhere.
 */
public final class PermissionCheckState extends AddressSelectionUiState {
    @NotNull
    public static final PermissionCheckState INSTANCE = new PermissionCheckState();

        private PermissionCheckState() {
        super(null);
    }
}
