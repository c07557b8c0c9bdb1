package `in`.calteria.location

/**
 * Data-free state; use INSTANCE, since the constructor is private.
 */
object DifferentCityErrorState : AddressSelectionUiState()
