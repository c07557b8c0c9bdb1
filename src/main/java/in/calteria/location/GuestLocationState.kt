/*
 * A field-free AddressSelectionUiState; Kotlin's object gives one shared instance.
 */
package `in`.calteria.location

object GuestLocationState : AddressSelectionUiState()
