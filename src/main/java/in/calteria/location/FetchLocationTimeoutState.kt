package `in`.calteria.location

/**
 * Unlike its siblings: public constructor, not final, so instances differ.
 */
open class FetchLocationTimeoutState : AddressSelectionUiState()
