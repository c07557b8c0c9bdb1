package `in`.calteria.location

/**
 * One shared INSTANCE; the state carries no fields of its own.
 */
object PillionLocationState : AddressSelectionUiState()
