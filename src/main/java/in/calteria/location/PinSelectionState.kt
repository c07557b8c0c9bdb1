/*
 * Address selection UI state with a move-pin-to-adjust helper alongside the address window, map
 * controls and action button.
 */
package `in`.calteria.location

data class PinSelectionState(
    val mapAddressWindowState: MapAddressWindowState,
    val movePinToAdjust: HelperWindowState,
    val showMapControls: MapControlsState,
    val actionButtonStates: ActionButtonStates
) : AddressSelectionUiState()
