package `in`.calteria.location

import com.calteria.user.R
import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.calteria.pojo.Addresses
import com.calteria.pojo.ContactDetails
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.CalteriaUtils
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.model.LatLng
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.setBackground
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import logging.CrashlyticsLogger

class NewLocationSelectionFragment:
    Fragment(),
    OnMapsSdkInitializedCallback {

    private val configPreferences: ConfigPreferences = ConfigPreferences.getInstance()


    private lateinit var map:GoogleMap

    private var analyticsType: String? = null
    private var cleverTapEventLogged = false
    private var preFilledAddress: Addresses? = null
    private  var ignoreTag:String? = null
    private  var editExisting:Boolean = false

    /**
     * Starts at (0, 0), so the first idle away from that point triggers a fetch.
     */
    private var currentLocationLatLng: LatLng = LatLng(0.0, 0.0)
    private var selectedAddress:  Addresses? = null
    private val HOME_TAG = "Home"
    private val OFFICE_TAG = "Work"
    /**
     * Street-level zoom, used when centring on the last updated location.
     */
    private val DEFAULT_MAP_ZOOM_LEVEL = 18f
    private var isFirstTimeAddress: Boolean = true


    private fun renderEmptyMap(map: GoogleMap, lng: LatLng?) {
        binding.locationMapView.visibility = View.VISIBLE
        binding.mapControlsContainer.visibility = View.VISIBLE
        showOnlyBottomActionBtn()
        map.contentDescription = "Map for selecting location."
        try {
            // the map's own my-location button is a sibling of the view with id 1
            val mapView: View? = binding.locationMapView.findViewById(Integer.parseInt("1"))
            val locationButton =
                (mapView?.parent as? View)?.findViewById<View>(Integer.parseInt("2")) as? ImageView
            locationButton?.let {
                // If the button or its layout params are not of the expected types, the button is
                // left unchanged. Any exception is logged and not rethrown, so the listener setup
                // below still runs.
                val rlp = it.layoutParams as? RelativeLayout.LayoutParams
                rlp?.let { params ->
                    // move it to the bottom
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                    params.setMargins(0, 0, 30, 30)
                    it.setImageResource(R.drawable.ic_map_current_location)
                }
            }
        }
        catch (e:Exception){
            CrashlyticsLogger.error(" NewLocationSelectionFragment Failed changing position of current location button on map ${e.printStackTrace()}")
        }
        // remove onclick click on the map
        map.setOnMapClickListener(null)
        map.setOnCameraMoveListener {
            locationSelectionViewModel.onCameraMove()
        }
        map.setOnCameraIdleListener {
            CrashlyticsLogger.infoTagged("NewLocationSelectionFragment", "OnCameraIdleListener ++++" )
            locationSelectionViewModel.onCameraIdle()

        }

        map.setOnMyLocationButtonClickListener {
            CrashlyticsLogger.infoTagged(
                "NewLocationSelectionFragment", "OnMyLocationButtonClickListener ++++" )
            checkGpsAndPrompt()
            // Returning false lets the map's default my-location behaviour run after the GPS
            // check.
            false
        }

        // A null location leaves the camera where it is.
        lng?.let {
            //move map to last updated location
            val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngZoom(lng, DEFAULT_MAP_ZOOM_LEVEL)
            map.moveCamera(cameraUpdate)
        }



    }


    @SuppressLint("SetTextI18n")
    private fun renderCompleteAddressSelectionUI(state: CompleteAddressSelectionState) {
        binding.completeAddressLayout.visibility = View.VISIBLE
        binding.howToReachLayout.visibility = View.VISIBLE
        binding.addressFieldsLayout.visibility = View.VISIBLE
        binding.mapSaveTagContainer.setVisibility(!ConfigPreferences.shouldHideSaveTag())
        binding.bottomActionButton.visibility = View.VISIBLE
        binding.buildingNameLayout.visibility = View.VISIBLE

        val padding = CalteriaUtils.dpToPxRounded(20, binding.completeAddressCard.contentLayout.context)
        val toShowBinding = binding.completeAddressCard
        toShowBinding.contentLayout.setPadding(0, padding, 0, padding)
        toShowBinding.contentLayout.visibility = View.VISIBLE
        toShowBinding.contentLayout.setBackground(
            R.drawable.bg_check_green_radius_8,
            "#F5FFF7",
            "#F5FFF7"
        )
        toShowBinding.tvAddressTitle.showWhenDataIsAvailable(selectedAddress?.displayName)
        toShowBinding.titleText.text = selectedAddress?.address_line
        binding.floorNumberContainer.visibility =
            if (configPreferences.addressFormAbConfig?.enableFloorNumber == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        val floorPlaceholderText =
            resources.getString(R.string.floor_number)
        if (configPreferences.addressFormAbConfig?.isFloorNumberMandatory == true) {
            // A leading asterisk marks the floor number as mandatory in the hint.
            binding.floorNumberInputLayout.hint = "* $floorPlaceholderText"
        } else {
            binding.floorNumberInputLayout.hint = floorPlaceholderText
        }
        binding.pinnedAddressCard.contentLayout.visibility = View.GONE

        cancelAnimations()
        updateAppBarTitle(getString(R.string.add_address_details_text))
        state.mapInputFieldsContainerState.apply {
            binding.completeAddressInput.setText(completeAddress)
            // Confirmation needs a non-empty complete address. The button state is evaluated again
            // below, after the other fields are filled.
            if (binding.completeAddressInput.text == null || binding.completeAddressInput.text?.isEmpty() == true) {
                disableBottomActionButton()
            } else {
                enableBottomActionButton()
            }
            binding.howToReachInput.setText(howToReach)
            binding.buildingNameInput.setText(buildingName)
            binding.floorNumberInput.setText(floorNumber)
            // The contact row is shown only when there is a phone number. The stored copy has the
            // phone trimmed, a missing name replaced by an empty string, and the third field
            // empty.
            if (contactDetails != null && !contactDetails?.phoneNo.isNullOrEmpty()) {
                binding.contactDetailsText.setText("${contactDetails!!.name}  ${contactDetails!!.phoneNo}".trim())
                binding.contactDetailsContainer.visibility = View.VISIBLE
                selectedAddress?.contactDetails =
                    contactDetails?.let {
                        val phone = it.phoneNo?.trim() ?: ""
                        val name = it.name ?: ""
                        ContactDetails(phone, name, "")
                    }
            } else {
                binding.contactDetailsText.setText("")
                binding.contactDetailsContainer.visibility = View.GONE
            }
        }
        binding.bottomActionButton.text = state.actionButtonStates.text
        binding.addressFormFooter.visibility = View.VISIBLE
        enableDisableNextIfCompleteAddValidated()
        // Restores the saved tag. "Home" and "Work" select their buttons; any other non-empty
        // value selects Other and puts the tag text in its field.
        ignoreTag?.run {
            if (ignoreTag.isNotNullAndNotEmpty()) {
                if (HOME_TAG.equals(ignoreTag)) {
                    binding.homeTagButton.performClick()
                } else if (OFFICE_TAG.equals(ignoreTag)) {
                    binding.officeTagButton.performClick()
                } else {
                    binding.otherTagButton.performClick()
                    binding.otherTagInput.setText(ignoreTag)

                }
            }
        }

        setMapControls(state.mapControls.showMapControls)

        // An empty window text hides the address window.
        if (state.mapAddressWindowState.text.isEmpty()) {
            binding.mapAddressWindow.visibility = View.GONE
        } else {
            binding.mapAddressWindow.visibility = View.VISIBLE
            binding.mapAddressWindowActionText.text = this.getString(R.string.cmn_change)
        }
        binding.mapOverlay.visibility = View.GONE

    }

    /**
     * While the camera moves, the address and helper texts are cleared and the confirm button is
     * hidden. The map controls stay visible.
     */
    private fun renderCameraMove() {
        val	actionButtonStates = ConfirmLocationButtonState(
            text = confirmLocationActionButtonText,
            isVisible = false,
            null
        )

        locationSelectionViewModel.setUpPinSelectionState(
            MapAddressWindowState(text=""),
            HelperWindowState(text = "", null) ,
            MapControlsState(showMapControls = true),
            actionButtonStates
        )
    }





    private fun renderCameraIdle() {
        clearInputFieldFocus()
        // Runs only on the first idle after a prefilled address is supplied. The flag is cleared
        // first, so later idles follow the normal path. If the prefilled address has coordinates,
        // it is re-fetched there; otherwise it is rendered as it is.
        if (isFirstTimeAddress && preFilledAddress != null) {
            isFirstTimeAddress = false
            preFilledAddress?.location?.latLngObject?.let {
                locationSelectionViewModel.fetchAddress(it)
            } ?: run {
                renderFetchAddressSuccessState(preFilledAddress!!)
            }
        } else if(currentLocationLatLng.latitude != map.cameraPosition.target.latitude &&
            currentLocationLatLng.longitude != map.cameraPosition.target.longitude ) {
            locationSelectionViewModel.fetchAddress(map.cameraPosition.target)
            currentLocationLatLng = map.cameraPosition.target
        }
        else{
            // When the target matches the last fetch, the fetch goes to the activity-level model,
            // and only if that model is initialized.
            isActivityLocationModelInitialized {
                it.fetchAdress(map.cameraPosition.target)
            }
        }

    }

    private fun renderFetchAddressLoadingState() {
        binding.addressLoadingView.visibility = View.VISIBLE
        binding.loadingOverlay.visibility = View.VISIBLE
        binding.mapAddressWindow.visibility = View.VISIBLE
        binding.mapOverlay.visibility = View.GONE
        binding.completeAddressCard.contentLayout.visibility = View.GONE
        binding.buildingNameLayout.visibility = View.GONE
        binding.floorNumberContainer.visibility = View.GONE


        // The title text is INVISIBLE rather than GONE, so it keeps its space while the shimmer
        // runs.
        binding.pinnedAddressCard.apply {
            contentLayout.visibility = View.VISIBLE
            tvAddressTitle.text = getString(R.string.location_selection_error_sw)
            tvAddressTitle.visibility = View.VISIBLE
            titleText.visibility = View.INVISIBLE
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmer()
        }


    }

    private fun renderFetchAddressFailureState() {
        binding.loadingOverlay.visibility = View.GONE
        binding.bottomActionButton.visibility = View.VISIBLE
        binding.mapAddressWindow.visibility = View.VISIBLE
        binding.completeAddressLayout.visibility = View.GONE
        binding.howToReachLayout.visibility = View.GONE
        binding.addressFieldsLayout.visibility = View.GONE
        binding.mapSaveTagContainer.visibility = View.GONE
        binding.additionalDetailsLayout.visibility = View.GONE
        binding.buildingNameLayout.visibility = View.GONE
        binding.floorNumberContainer.visibility = View.GONE

        val actionButtonStates = ConfirmLocationButtonState(
            text = confirmLocationActionButtonText,
            isVisible = false,
            null
        )
        // On failure the confirm button stays hidden, and the helper text asks the user to move
        // the pin.
        locationSelectionViewModel.setUpPinSelectionState(
            MapAddressWindowState(getString(R.string.map_address_loading_failed)),
            helperWindowState = HelperWindowState(getString(R.string.move_adjust_location), null),
            controlsState = MapControlsState(
                true
            ), actionButtonStates
        )
    }

    internal fun renderFetchAddressSuccessState(addresses: Addresses) {
        binding.loadingOverlay.visibility = View.GONE
        binding.bottomActionButton.visibility = View.VISIBLE
        binding.mapAddressWindow.visibility = View.VISIBLE
        binding.completeAddressLayout.visibility = View.GONE
        binding.howToReachLayout.visibility = View.GONE
        binding.addressFieldsLayout.visibility = View.GONE
        binding.mapSaveTagContainer.visibility = View.GONE
        binding.additionalDetailsLayout.visibility = View.GONE
        binding.buildingNameLayout.visibility = View.GONE
        binding.floorNumberContainer.visibility = View.GONE

        binding.pinnedAddressCard.apply {
            contentLayout.visibility = View.VISIBLE
            // Stops the shimmer that the loading state started.
            shimmerLayout.stopShimmer()
            shimmerLayout.visibility = View.GONE
            tvAddressTitle.visibility = View.VISIBLE
            tvAddressTitle.showWhenDataIsAvailable(
                addresses.displayName ?: addresses.buildingName
            )
            titleText.visibility = View.VISIBLE
            titleText.text = addresses.address_line
        }
        binding.completeAddressCard.contentLayout.visibility = View.GONE
        initAppBarTitle()

        val actionButtonStates =
            if (addresses.serviceabilityType.isNullOrEmpty() || "LOW" == addresses.serviceabilityType) {
                OutOfCoverageButtonState(
                    text = getString(R.string.map_out_of_coverage),
                    isVisible = false
                )
            } else {
                ConfirmLocationButtonState(
                    text = confirmLocationActionButtonText,
                    isVisible = true
                ) {
                    // When editing, the new address keeps the old id. The user-edited text carries
                    // over only when the address line is unchanged, for example "12 MG Rd" before
                    // and after the move.
                    if (editExisting) {
                        val addressId: String? = selectedAddress?.id
                        val addressUserEditedAddress: String? = selectedAddress?.user_edited_address
                        val existingAddressLine: String? = selectedAddress?.address_line
                        selectedAddress = addresses
                        val newAddressLine = addresses.address_line
                        if (existingAddressLine != null && existingAddressLine == newAddressLine) {
                            selectedAddress?.user_edited_address = addressUserEditedAddress
                        }
                        selectedAddress!!.id = addressId
                    }
                    val contactDetails1: ContactDetails? = preFilledAddress?.contactDetails
                    // This assigns the same instance as above, so the id and edited text set there
                    // remain. Contact details always come from the prefilled address and may be
                    // null.
                    selectedAddress = addresses
                    selectedAddress?.contactDetails = contactDetails1
                }

            }
        // The click event for current location or recent search is logged once per fragment
        // instance. The pin-moved event below is logged on every successful fetch.
        if (!cleverTapEventLogged) {
            if ("CURRENT_LOCATION" == analyticsType) {
                logCurrentLocationClicked(addresses)
            } else if ("RECENT_SEARCH" == analyticsType) {
                logRecentSearchClicked(addresses)
            }
            cleverTapEventLogged = true
        }
        logPinLocationMoved(addresses)
        locationSelectionViewModel.apply {
            setUpPinSelectionState(
                MapAddressWindowState(text = addresses.address_line!!),
                HelperWindowState(
                   text="",
                   null
                ) ,
                MapControlsState(
                    true
                ),
                actionButtonStates
            )

        }


    }

}
