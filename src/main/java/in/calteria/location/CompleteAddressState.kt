package `in`.calteria.location

/**
 * Carries no data, so one shared INSTANCE serves every use.
 */
object CompleteAddressState : AddressSelectionUiState()
