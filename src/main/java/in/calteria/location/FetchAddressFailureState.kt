package `in`.calteria.location

/**
 * Single shared instance with no fields, so identity comparison works.
 */
object FetchAddressFailureState : AddressSelectionUiState()
