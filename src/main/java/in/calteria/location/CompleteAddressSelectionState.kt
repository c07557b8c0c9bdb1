/*
 * One UI state holding every screen part together.
 */
package `in`.calteria.location

data class CompleteAddressSelectionState(
    val mapAddressWindowState: MapAddressWindowState,
    val tapToEdit: HelperWindowState,
    val mapControls: MapControlsState,
    val mapInputFieldsContainerState: MapInputFieldsContainerState,
    val actionButtonStates: ActionButtonStates
) : AddressSelectionUiState()
