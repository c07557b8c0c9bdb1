/*
 * Turns screen events into one stream of address selection UI states that observers read through
 * result. Each public method wraps its input in a state object and passes it to postNewState,
 * which sets it on viewState a few milliseconds later inside viewModelScope. The only state kept
 * between calls is isMapDragging. onCameraMove raises it, onCameraIdle clears it, and fetchAddress
 * checks it. Construction already queues LoadingState(true), so that is the first value observers
 * receive.
 */
package `in`.calteria.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.calteria.pojo.Addresses
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger

class LocationSelectionViewModel : ViewModel() {

    private val viewState = MutableLiveData<AddressSelectionUiState>()
    /**
     * Each new viewState value replaces the switched source with a liveData block that emits just
     * that value, so result follows viewState one state at a time.
     */
    val result = viewState.switchMap { viewState ->
        liveData { emit(viewState) }
    }

    /**
     * While true, fetchAddress drops its requests, so no address lookup is posted mid-drag; the
     * flag is public, so callers can also set it.
     */
    var isMapDragging = false

    init {
        showLoading()
    }

    // Sets the new state from the view model scope after a short delay
    private fun postNewState(state: AddressSelectionUiState) {
        CrashlyticsLogger.debug("posting a new state, $state")
        viewModelScope.launch {
            delay(5)
            // Assigning value, unlike postValue, needs the main thread; viewModelScope runs on the
            // main dispatcher, so this holds.
            viewState.value = state
        }
    }

    fun hideLoading() {
        postNewState(LoadingState(false))
    }

    fun showLoading() {
        postNewState(LoadingState(true))
    }

    fun fetchLocationAndMoveCamera() {
        postNewState(FetchLocationAndMoveCameraState)
    }

    fun fetchLocationAndLoadMap() {
        postNewState(FetchLocationAndLoadMapState)
    }

    fun executeTimeoutAction(countdownTimerActionState: FetchLocationTimeoutActionState) {
        postNewState(countdownTimerActionState)
    }

    fun loadMapAsync(lng: LatLng?) {
        postNewState(LoadMapAsyncState(lng))
    }

    fun checkPermissionState() {
        postNewState(PermissionCheckState)
    }

    fun fetchAddress(latLng: LatLng) {
        // Example: between onCameraMove and onCameraIdle, fetchAddress(latLng) posts nothing, so
        // the caller has to ask again after the camera settles.
        if (!isMapDragging) {
            postNewState(FetchAddressLoadingState(latLng))
        }
    }

    fun onFetchAddressSuccess(addresses: Addresses) {
        postNewState(FetchAddressSuccessState(addresses))
    }

    fun onFetchAddressFailure() {
        postNewState(FetchAddressFailureState)
    }

    fun onDifferentCityErrorState() {
        postNewState(DifferentCityErrorState)
    }

    fun onCameraMove() {
        // The flag changes at once, while MapDraggingState reaches observers only after the post
        // delay, so fetchAddress is blocked before the drag state is shown.
        isMapDragging = true
        postNewState(MapDraggingState)
    }

    fun onCameraIdle() {
        isMapDragging = false
        postNewState(MapIdleState)
    }

    fun setUpPinSelectionState(
        mapAddressWindowState: MapAddressWindowState,
        movePinToAdjust: HelperWindowState,
        showMapControlsState: MapControlsState,
        pinConfirmLocationButtonState: ActionButtonStates
    ) {
        val pinSelectionState = PinSelectionState(
            mapAddressWindowState = mapAddressWindowState,
            movePinToAdjust = movePinToAdjust,
            showMapControls = showMapControlsState,
            actionButtonStates = pinConfirmLocationButtonState
        )
        postNewState(pinSelectionState)
    }

    fun startFetchLocationTimeout(failureActionRunnable: Runnable) {
        postNewState(StartFetchLocationTimeoutState(failureActionRunnable))
    }

    fun removeTimeoutCallback() {
        // Posts the shared StopFetchLocationTimeoutState.INSTANCE, unlike
        // StartFetchLocationTimeoutState, which carries the caller's Runnable.
        postNewState(StopFetchLocationTimeoutState.INSTANCE)
    }

    fun onGuestLocationConfirmed() {
        postNewState(GuestLocationState)
    }

    fun onUserPartnerChatShareLocationConfirmed() {
        postNewState(UserPartnerChatShareLocationState)
    }

    fun onPillionLocationConfirmed() {
        postNewState(PillionLocationState)
    }

    fun onCompleteAddressConfirmed() {
        postNewState(CompleteAddressState)
    }

    fun onOtherStoresLocationConfirmed() {
        postNewState(OtherStoresLocationState)
    }

    fun onOtherStoresSelectionState(otherStoresSelectionState: OtherStoresSelectionState) {
        postNewState(otherStoresSelectionState)
    }

    fun onCompleteAddressSelectionState(completeSelectionAddressState: CompleteAddressSelectionState) {
        postNewState(completeSelectionAddressState)
    }
}
