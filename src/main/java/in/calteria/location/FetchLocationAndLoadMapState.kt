package `in`.calteria.location

/**
 * No fields; always refer to the one INSTANCE below.
 */
object FetchLocationAndLoadMapState : AddressSelectionUiState()
