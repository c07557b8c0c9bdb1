/*
 * Sealed root for address-selection UI states, so a when over its subtypes can be exhaustive.
 */
package `in`.calteria.location

sealed class AddressSelectionUiState
