package `in`.calteria.location

/**
 * Private constructor; INSTANCE is the only object of this state.
 */
object OtherStoresLocationState : AddressSelectionUiState()
