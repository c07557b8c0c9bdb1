/*
 * Address selection UI state bundling the address window, tap-to-edit helper, map controls and
 * action button states.
 */
package `in`.calteria.location

data class OtherStoresSelectionState(
    val mapAddressWindowState: MapAddressWindowState,
    val tapToEdit: HelperWindowState,
    val mapControls: MapControlsState,
    val actionButtonStates: ActionButtonStates,
) : AddressSelectionUiState()
