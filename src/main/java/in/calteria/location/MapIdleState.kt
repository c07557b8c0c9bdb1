package `in`.calteria.location

/**
 * Holds no fields, so the single INSTANCE covers every use.
 */
object MapIdleState : AddressSelectionUiState()
