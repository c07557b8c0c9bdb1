package in.calteria.location;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless singleton that passes null to the parent state.
 */
public final class UserPartnerChatShareLocationState extends AddressSelectionUiState {
    @NotNull
    public static final UserPartnerChatShareLocationState INSTANCE = new UserPartnerChatShareLocationState();

    private UserPartnerChatShareLocationState() {
        super(null);
    }
}
