package `in`.calteria.location

/**
 * Data-free state shared through INSTANCE; never constructed elsewhere.
 */
object PermissionCheckState : AddressSelectionUiState()
