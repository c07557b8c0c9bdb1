package `in`.calteria.location

/**
 * Stateless singleton that passes null to the parent state.
 */
object UserPartnerChatShareLocationState : AddressSelectionUiState()
