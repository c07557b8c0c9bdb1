package `in`.calteria.location

/**
 * Stateless singleton; the private constructor leaves INSTANCE the only object.
 */
object FetchLocationAndMoveCameraState : AddressSelectionUiState()
