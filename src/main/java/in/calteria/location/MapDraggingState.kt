package `in`.calteria.location

/**
 * Stateless singleton; compare against INSTANCE by identity.
 */
object MapDraggingState : AddressSelectionUiState()
