package `in`.calteria.location

import com.calteria.user.R
import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.calteria.pojo.Addresses
import com.calteria.utils.CalteriaUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.model.LatLng
import logging.AppLogger as Logger
import `in`.calteria.extensions.setBackground
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.others.RedefinedLocation
import java.util.concurrent.TimeUnit

class NewLocationSelectionFragment : Fragment(), OnMapsSdkInitializedCallback {

    private lateinit var map: GoogleMap

    private var selectedAddress: Addresses? = null
    /**
     * Compared as an exact string when choosing pin texts, and copied into the address on an OK
     * result.
     */
    var type = "PICKUP"

    private var address: RedefinedLocation? = null
    private var checkForCloseByLocation: Boolean = false
    private var locationTypeValue: String = "BUSINESS"
    private var isPillionAddress: Boolean = false

    private lateinit var locationSourceApi: String

    /**
     * Switches the sheet from pin mode to showing the already selected address. Pin-related views
     * are hidden before the address card is shown.
     */
    private fun renderOtherStoresSelectionState(
        state: OtherStoresSelectionState
    ) {
        binding.run {
            otherStoresTitle.visibility = View.GONE
            pinTitle.visibility = View.GONE
            pinSubtitle.visibility = View.GONE
            pinHelper.visibility = View.GONE
            shimmerBinding.contentLayout.visibility = View.GONE

            // Gives 20dp of padding above and below the address card, converted to pixels with the
            // card's own context.
            val verticalPadding = CalteriaUtils.dpToPxRounded(20, subLayout.contentLayout.context)

            cancelAnimations()

            subLayout.contentLayout.run {
                setPadding(0, verticalPadding, 0, verticalPadding)
                visibility = View.VISIBLE
                setBackground(drawableResId = R.drawable.selection_label_background, solidColor = "#F5FFF7", strokeColor = "#F5FFF7")
            }

            subLayout.tvAddressTitle.showWhenDataIsAvailable(selectedAddress?.displayName)
            subLayout.titleText.text = selectedAddress?.address_line

            addressLabel.visibility = View.VISIBLE
            addressText.text = HtmlCompat.fromHtml(getString(R.string.address_correct_msg), 0)
            val reachCustomer = getString(R.string.add_address_details_text)
            updateAppBarTitle(reachCustomer)

            // The apartment input is cleared here, so setActivityResult keeps the address's own
            // apartment, tag and street unless the user types new text.
            apartmentInput.text = null
            actionButton.text = state.actionButtonStates.text
            setMapControls(state.mapControls.showMapControls)

            // Empty text hides the map window. Otherwise the state's text is shown as is.
            if (state.mapAddressWindowState.text.isEmpty()) {
                mapAddressWindow.visibility = View.GONE
            } else {
                mapAddressWindow.visibility = View.VISIBLE
                mapAddressText.text = state.mapAddressWindowState.text
            }

            helperText.visibility = View.GONE
        }
    }

    private fun renderPinSelectionState(
        mapAddressWindowState: MapAddressWindowState,
        helperWindowState: HelperWindowState,
        actionButtonStates: ActionButtonStates
    ) {
        binding.run {
            otherStoresTitle.visibility = View.GONE
            pinTitle.visibility = View.GONE
            pinSubtitle.visibility = View.GONE
            pinHelper.visibility = View.GONE
            addressLabel.visibility = View.GONE

            if (mapAddressWindowState.text.isEmpty()) {
                mapAddressWindow.visibility = View.GONE
            } else {
                mapAddressWindow.visibility = View.VISIBLE
                pinHint.visibility = View.GONE

                // The text in mapAddressWindowState only decides whether the window shows. The
                // wording shown depends on type and isPillionAddress. Any type other than the
                // exact strings "PICKUP" or "DELIVER" gets the generic message.
                when (type) {
                    "PICKUP" -> {
                        mapAddressText.text = if (isPillionAddress) {
                            getString(R.string.rider_selected_window_pickup)
                        } else {
                            getString(R.string.pickup_adjust_text)
                        }
                    }
                    "DELIVER" -> {
                        mapAddressText.text = if (isPillionAddress) {
                            getString(R.string.rider_selected_window_destination)
                        } else {
                            getString(R.string.pin_another_location)
                        }
                    }
                    else -> {
                        mapAddressText.text = getString(R.string.location_selected)
                    }
                }
            }

            // Empty helper text hides the view instead of showing a blank line.
            if (helperWindowState.text.isEmpty()) {
                helperText.visibility = View.GONE
            } else {
                helperText.visibility = View.VISIBLE
                helperText.text = helperWindowState.text
            }

            actionButton.text = actionButtonStates.text

            if (actionButtonStates.isEnabled) {
                actionButton.isEnabled = true
                actionButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.ic_button_background)
                // Any enabled render fires the state's action right away, not on a click, so
                // re-rendering the same enabled state runs it again.
                actionButtonStates.action?.invoke()
            } else {
                actionButton.isEnabled = false
                actionButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.disabled_button_background)
            }
        }
    }

    /**
     * Dispatches one UI state per call. Some states only render views, while others start work
     * such as permission checks, location fetches, timers or serviceability checks.
     */
    private fun renderUiState(viewState: AddressSelectionUiState) {
        Logger.log("renderUiState called, params: viewState: $viewState")
        when (viewState) {
            is LoadingState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "LoadingState is : ${viewState.showLoading}")
                binding.loadingView.visibility = if (viewState.showLoading) View.VISIBLE else View.GONE
            }
            is PermissionCheckState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "PermissionCheckState")
                triggerCheckLocationPermission()
            }
            is FetchLocationAndLoadMapState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "FetchLocationAndLoadMapState")
                fetchLocationAndLoadMap()
            }
            is LoadMapAsyncState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "LoadMapAsyncState")
                // map is lateinit and is assigned only in this callback, so nothing may touch it
                // before the map finishes loading.
                binding.mapView.getMapAsync {
                    map = it
                    setMapControls(true)
                    locationSelectionViewModel.hideLoading()
                    renderEmptyMap(it, viewState.latLng)
                    setupMarkerDropAnimation()
                }
            }
            is MapDraggingState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "MapDraggingState")
                renderCameraMove()
            }
            is MapIdleState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "MapIdleState")
                renderCameraIdle()
            }
            is FetchAddressLoadingState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "FetchAddressLoadingState")
                renderFetchAddressLoadingState()
                emitNewLatLng(LatLng(viewState.latLng.latitude, viewState.latLng.longitude))
            }
            is FetchAddressSuccessState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "FetchAddressSuccessState")
                renderFetchAddressSuccessState(viewState.addresses)
                // locationSourceApi is lateinit and is set only after a successful reverse
                // geocode. Reading it before then throws.
                locationSourceApi = "reverse_geocode"
            }
            is FetchAddressFailureState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "FetchAddressFailureState")
                renderFetchAddressFailureState()
            }
            is FetchLocationAndMoveCameraState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "FetchLocationAndMoveCameraState")
                fetchLocationAndMoveCamera()
            }
            is PinSelectionState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "PinSelectionState")
                renderPinSelectionState(
                    mapAddressWindowState = viewState.mapAddressWindowState,
                    helperWindowState = viewState.movePinToAdjust,
                    actionButtonStates = viewState.actionButtonStates
                )
            }
            is CompleteAddressSelectionState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "CompleteAddressSelectionState")
                renderCompleteAddressSelectionUI(viewState)
                logConfirmLocationClickedAnalytics()
            }
            is OtherStoresSelectionState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "OtherStoresSelectionState")
                renderOtherStoresSelectionState(
                    state = viewState
                )
                logConfirmLocationClickedAnalytics()
            }
            is GuestLocationState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "GuestLocationState")
                // The guest, chat-share, pillion, other-stores and complete-address states all run
                // the same serviceability check with the current fields. They differ only in
                // whether analytics is logged.
                isActivityLocationModelInitialized {
                    checkServiceability(
                        addresses = selectedAddress,
                        location = address,
                        type = type,
                        checkClosebyLocation = checkForCloseByLocation,
                        serviceabilityApi = serviceabilityAPI
                    )
                    logConfirmLocationClickedAnalytics()
                }
            }
            is UserPartnerChatShareLocationState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "UserPartnerChatShareLocationState")
                isActivityLocationModelInitialized {
                    checkServiceability(
                        addresses = selectedAddress,
                        location = address,
                        type = type,
                        checkClosebyLocation = checkForCloseByLocation,
                        serviceabilityApi = serviceabilityAPI
                    )
                    logConfirmLocationClickedAnalytics()
                }
            }
            is PillionLocationState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "PillionLocationState")
                isActivityLocationModelInitialized {
                    checkServiceability(
                        addresses = selectedAddress,
                        location = address,
                        type = type,
                        checkClosebyLocation = checkForCloseByLocation,
                        serviceabilityApi = serviceabilityAPI
                    )
                    logConfirmLocationClickedAnalytics()
                }
            }
            is OtherStoresLocationState -> {
                // Unlike the guest, chat-share and pillion states, this state and
                // CompleteAddressState do not log confirm-location analytics.
                Logger.logWithTag("NewLocationSelectionFragment", "OtherStoresLocationState")
                isActivityLocationModelInitialized {
                    checkServiceability(
                        addresses = selectedAddress,
                        location = address,
                        type = type,
                        checkClosebyLocation = checkForCloseByLocation,
                        serviceabilityApi = serviceabilityAPI
                    )
                }
            }
            is CompleteAddressState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "CompleteAddressState")
                isActivityLocationModelInitialized {
                    checkServiceability(
                        addresses = selectedAddress,
                        location = address,
                        type = type,
                        checkClosebyLocation = checkForCloseByLocation,
                        serviceabilityApi = serviceabilityAPI
                    )
                }
            }
            is StartFetchLocationTimeoutState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "StartFetchLocationTimeoutState")
                // The logged time is the expected firing time, now plus 10 seconds.
                Logger.log("Sending timeout notif to handler at ${System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)}")
                // The delay must match the 10 seconds used in the log line above.
                // StopFetchLocationTimeoutState must cancel this runnable, or the failure action
                // still fires after a location arrives.
                fetchLocationTimeoutHandler.postDelayed(
                    viewState.failureActionRunnable,
                    TimeUnit.SECONDS.toMillis(10)
                )
            }
            is StopFetchLocationTimeoutState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "StopFetchLocationTimeoutState")
                removeTimeoutCallbacks()
            }
            is FetchLocationTimeoutActionState -> {
                Logger.logWithTag("NewLocationSelectionFragment", "FetchLocationTimeoutActionState")
                viewState.action.invoke()
            }
        }
    }

    /**
     * With RESULT_OK and a selected address, the address is changed in place and sent. Every other
     * case reports RESULT_CANCELED. The activity finishes in all paths.
     */
    internal fun setActivityResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {

            if (selectedAddress != null) {
                // A filled apartment input overrides apartment, tag and street of the selected address
                if (binding.apartmentInput.text?.toString()?.trim().isNullOrEmpty().not()) {
                    selectedAddress!!.let {
                        it.apartment_address = binding.apartmentInput.text.toString().trim()
                        it.tag = binding.apartmentInput.text.toString().trim()
                        it.street_address = binding.apartmentInput.text.toString().trim()
                    }
                }
                // On an OK result these two fields are always overwritten with the fragment's
                // values, whatever the address held before.
                selectedAddress!!.locationType = locationTypeValue
                selectedAddress!!.type = type

                // setSendResult runs only inside isActivityLocationModelInitialized. Whatever that
                // block skips gets no explicit result before finish().
                isActivityLocationModelInitialized {
                    setSendResult(selectedAddress)
                }
            } else {
                activity?.setResult(Activity.RESULT_CANCELED)
            }
        } else {
            activity?.setResult(Activity.RESULT_CANCELED)
        }

        activity?.finish()
    }
}
