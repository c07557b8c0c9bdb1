package `in`.calteria.location

import com.calteria.user.R
import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import com.calteria.pojo.Addresses
import com.calteria.pojo.ContactDetails
import com.calteria.utils.CalteriaUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import listeners.SimpleAnimationListener
import logging.CrashlyticsLogger
import `in`.calteria.contactChooser.ContactChooserView
import `in`.calteria.contactChooser.ContactInfo
import `in`.calteria.errors.ActionButton
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.others.BottomSheetHelper

/**
 * Map screen for choosing a location. The bottom action button's behaviour depends on flags
 * (guest, share location, location type, pillion) and on the current selection state.
 */
class NewLocationSelectionFragment : Fragment(), OnMapsSdkInitializedCallback {

    private lateinit var map: GoogleMap
    private lateinit var activityLocationViewModel: SelectLocationOnMapViewModel
    private var shareLocationEnabled: Boolean = false
    private var isGuestUser: Boolean = false

    /**
     * Compared below against "PICKUP", "DELIVER" and "HOMEPAGE".
     */
    private var type: String = "PICKUP"

    private var isFromVerifyFlow = false
    private var isManualContactClicked: Boolean = false
    private var markerBounceAnimation: Animation? = null
    private var preFilledAddress: Addresses? = null
    private var selectedAddress: Addresses? = null
    private var bounceAnimation: Animation? = null
    /**
     * Compared against "BUSINESS" and "USER".
     */
    private var locationTypeValue: String = "BUSINESS"
    private var ignoreTag: String? = null
    private var editExisting: Boolean = false
    private var isPillionAddress = false
    private var contactListBottomSheet: BottomSheetDialog? = null

    //region Map

    private fun setMapControls(showMapControls: Boolean) {
        CrashlyticsLogger.verbose(
            "setMapControls called, params: showMapControls: $showMapControls"
        )
        map.apply {
            CrashlyticsLogger.verbose(
                "setMapControls called, set zoom controls to $showMapControls"
            )
            // Zoom buttons stay off in both modes. Only gestures and the my-location layer follow
            // showMapControls.
            uiSettings.isZoomControlsEnabled = false
            CrashlyticsLogger.verbose(
                "setMapControls called, set gesturesEnabled  to $showMapControls"
            )
            uiSettings.setAllGesturesEnabled(showMapControls)
            // Enabling the my-location layer throws SecurityException without location permission.
            // Catching it keeps the map usable with gestures already applied.
            try {
                CrashlyticsLogger.verbose(
                    "setMapControls called, isMyLocationEnabled  to $showMapControls"
                )
                isMyLocationEnabled = showMapControls
            } catch (securityException: SecurityException) {
                CrashlyticsLogger.verbose(
                    "setMapControls Error securityException ${securityException.printStackTrace()}"
                )
                securityException.printStackTrace()
            }
        }
    }

    private fun setupMarkerDropAnimation() {
        // The shimmer starts fully transparent and is faded in only after the drop animation ends.
        binding.markerDropShimmerLay.alpha = 0f
        markerBounceAnimation?.let {
            it.interpolator = DecelerateInterpolator()
            it.setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    super.onAnimationEnd(animation)
                    // Chains the looping shimmer and bounce once the marker has landed.
                    setupShimmerAndBounceAnimation()
                }
            })
        }
        binding.dropMarker.startAnimation(markerBounceAnimation)
    }

    private fun setupShimmerAndBounceAnimation() {
        // Clears any running animations first, so repeated drops don't stack listeners or
        // overlapping animations.
        cancelAnimations()
        binding.markerDropShimmerLay.run {
            this.animate().alpha(1f).start()
            showShimmer(true)
            startShimmer()
            visibility = View.VISIBLE
        }
        bounceAnimation?.let {
            it.setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    // Restarts on every end, so the bounce loops until cancelled elsewhere.
                    bounceAnimation?.run {
                        reset()
                        start()
                    }
                }
            })
        }
        binding.markerDropShimmerLay.startAnimation(bounceAnimation)
    }

    //endregion

    //region Views


    private fun showLocationBottomSheetError(
        actionButton: ActionButton,
        negativeActionButton: ActionButton
    ) {
        CrashlyticsLogger.verbose(
            "showLocationBottomSheetError called, params: actionButton: $actionButton, negativeActionButton: $negativeActionButton"
        )
        val dialog = LocationBottomSheetErrorDialog(requireContext(), null)
        dialog.show()
        dialog.apply {
            setTitle(getString(R.string.location_failed_error_text))
            setImageRes(R.drawable.ic_deny_camera_permission)
            setActionButton(
                actionButton.text,
                actionButton.action
            )
            setNegativeActionButton(
                negativeActionButton.text,
                negativeActionButton.action
            )
            hideDismissButton()
        }
    }

    private fun showOnlyBottomActionBtn() {
        binding.rootView.visibility = View.VISIBLE
        binding.layParentAddressInput.visibility = View.VISIBLE
        binding.layAddOrEditAddressCard.visibility = View.GONE
        binding.compassParentLabel.visibility = View.GONE
        binding.guideLabel.visibility = View.GONE
        binding.layButtonHostCardView.visibility = View.GONE
        binding.horizontalDivider.visibility = View.GONE
        binding.secondaryContentLayout.visibility = View.GONE
    }

    private fun showPersonWithMultipleContacts(
        data: MutableList<ContactInfo>,
        name: String,
    ) {
        val bottomSheetHelper = BottomSheetHelper()
        val contactSelectionView = ContactChooserView().getView(
            requireContext(),
            data,
            object : ContactChooserView.Callbacks {

                override fun onDoneButtonClicked(contactInfo: ContactInfo?) {
                    // A null selection sets nothing, but the sheet is still dismissed.
                    contactInfo?.let { contact ->
                        isActivityLocationModelInitialized {
                            // Keeps the number from the chosen entry and the name passed into this
                            // method.
                            it.setSelectedContact(ContactDetails(contact.number, name, ""))
                        }
                    }
                    dismissContactBottomSheet()
                }

                override fun onCancelButtonClicked() {
                    dismissContactBottomSheet()
                }
            })
        // Kept so dismissContactBottomSheet can close it from either callback. Cancelling by touch
        // needs no extra work.
        contactListBottomSheet = bottomSheetHelper.show(
            contactSelectionView,
            requireContext(),
            isCancellable = true,
            onCancel = {
            }
        )
    }
    //endregion

    //region States
    private fun successState(addresses: Addresses) {
        // A guest on the homepage hands the address straight back and skips the analytics event.
        if (isGuestUser && type == "HOMEPAGE") {
            activityLocationViewModel.setSendResult(addresses)
            return
        }
        // A "USER" location goes through the network-success path. Every other type finishes with
        // RESULT_OK. Both paths log the analytics event.
        if ("USER" == locationTypeValue) {
            reduceToNetworkSuccess(addresses)
        } else {
            setActivityResult(Activity.RESULT_OK)
        }
        logSaveEditAddressClickedAnalytics()
    }

    private fun updateAppBarTitle(title: String?) {
        // Null or empty titles are ignored, so the previous title stays.
        if (title.isNotNullAndNotEmpty()) {
            isActivityLocationModelInitialized {
                it.setAppBarTitle(title)
            }
        }
    }

    private fun updatePillionMarker() {
        // Only "PICKUP" and "DELIVER" swap the marker. Other types keep the current drawable.
        if (isPillionAddress) {
            if (type == "PICKUP") {
                binding.dropMarker.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_pillion_pickup_marker
                        )
                    }
                )
            }
            if (type == "DELIVER") {
                binding.dropMarker.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_pillion_drop_mark
                        )
                    }
                )
            }
        }
    }

    //endregion

    //region Util
    private fun validateInputDetails(): Boolean {
        // A manually typed number is only checked when it carries the country code prefix
        val phoneNo = isManualContactClicked && binding.etPersonPhNo.text?.let {
            // The prefix match ignores case.
            it.startsWith(getString(R.string._91), true)
        } == true
        if (phoneNo) {
            // Drops the prefix. For example, a 3-character prefix on 13 characters of text leaves
            // the last 10.
            val contactNo: String? =
                binding.etPersonPhNo.text?.substring(
                    getString(R.string._91).length,
                    binding.etPersonPhNo.text?.length ?: 0
                )
            if (isValidMobileNo(contactNo ?: "")) {
                // Validation runs on the untrimmed number, but the trimmed one is stored with
                // empty name fields.
                selectedAddress?.contactDetails =
                    ContactDetails(contactNo?.trim() ?: "", "", "")
            } else {
                isActivityLocationModelInitialized {
                    it.setShowToast(getString(R.string.invalid_contact_number))
                }
                return false
            }
        } else {
            // Reached when manual entry is off or the text lacks the prefix. Only the first stored
            // contact is checked. A null or empty list passes.
            if (activityLocationViewModel.getContactDetails.value?.value as List<ContactDetails?>? != null) {
                if (((activityLocationViewModel.getContactDetails.value?.value as List<ContactDetails?>?)?.size ?: 0) >= 1) {
                    if ((activityLocationViewModel.getContactDetails.value?.value as List<ContactDetails?>?)!![0]?.phoneNo.isNullOrEmpty()) {
                        isActivityLocationModelInitialized {
                            it.setShowToast(getString(R.string.invalid_contact_number))
                        }
                        return false
                    }
                }
            }
        }

        // The tag is trimmed of spaces and control characters (all chars <= ' ') before the
        // duplicate check. ignoreTag is passed through.
        if (CalteriaUtils.isTagAlreadySaved(selectedAddress?.tag?.trim { it <= ' ' }, ignoreTag)) {
            // The empty-tag message needs the untrimmed tag to be empty and ignoreTag to be
            // non-empty. Otherwise the "already exists" message shows. Both cases reject.
            if (selectedAddress?.tag?.isEmpty() == true && ignoreTag != null && ignoreTag!!.isNotEmpty()) {
                Toast.makeText(context, "Location tag cannot be empty", Toast.LENGTH_LONG).show()
                return false
            } else
                Toast.makeText(
                    context,
                    "Location with ${selectedAddress!!.tag} already exists",
                    Toast.LENGTH_LONG
                )
                    .show()
            return false
        }
        return true
    }


    //endregion
    companion object {

        /**
         * Lives in the companion, so it receives the fragment explicitly. The branches are checked
         * in order and the first match wins. Guest beats share location, which beats business
         * pickup, then pillion, then the default flow.
         */
        private fun onBottomActionButtonClicked(
            it: NewLocationSelectionFragment,
            view: View?
        ) {
            with(it) {
                CrashlyticsLogger.infoTagged(
                    "NewLocationSelectionFragment", "bottom action button clicked ${selectedAddress}"
                )
                if (isGuestUser) {
                    locationSelectionViewModel.onGuestLocationConfirmed()
                } else if (shareLocationEnabled) {
                    locationSelectionViewModel.onUserPartnerChatShareLocationConfirmed()
                } else if ("BUSINESS" == locationTypeValue && type == "PICKUP") {
                    // Business pickup is two presses. From PinSelectionState the first press
                    // builds OtherStoresSelectionState. The second press runs the action stored in
                    // it, which confirms without validateInputDetails. Any other state does
                    // nothing.
                    when (locationSelectionViewModel.getResult().value) {
                        is PinSelectionState -> {
                            val mapAddressState = MapAddressWindowState(
                                selectedAddress?.address_line ?: ""
                            )
                            val helperState =
                                HelperWindowState(
                                    getString(R.string.map_move_pin_text)
                                ) {
                                    // Tapping the helper re-enables gestures and the my-location
                                    // layer.
                                    setMapControls(true)
                                }
                            val mapControlsState = MapControlsState(false)
                            val buttonState =
                                AddOrEditAddressButtonState(
                                    getString(R.string.map_set_address),
                                    true
                                ) {
                                    locationSelectionViewModel.onCompleteAddressConfirmed()
                                }
                            val otherStoresSelectionState = OtherStoresSelectionState(
                                mapAddressState,
                                helperState,
                                mapControlsState,
                                buttonState
                            )
                            locationSelectionViewModel.onOtherStoresSelectionState(
                                otherStoresSelectionState
                            )
                        }

                        is OtherStoresSelectionState -> {
                            (locationSelectionViewModel.getResult().value as OtherStoresSelectionState).actionButtonStates.action?.invoke()
                        }
                    }
                } else if (isPillionAddress) {
                    locationSelectionViewModel.onPillionLocationConfirmed()
                } else {
                    when (locationSelectionViewModel.getResult().value) {
                        is PinSelectionState -> {
                            val mapInputFieldsContainerState =
                                if (editExisting || isFromVerifyFlow) {
                                    MapInputFieldsContainerState(
                                        preFilledAddress?.completeAddress ?: "",
                                        preFilledAddress?.completeInstructions ?: "",
                                        preFilledAddress?.contactDetails,
                                        preFilledAddress?.tag ?: "",
                                        preFilledAddress?.floorNumber,
                                        preFilledAddress?.buildingName
                                    )
                                } else {
                                    MapInputFieldsContainerState(
                                        "",
                                        "",
                                        null,
                                        "",
                                        null,
                                        null
                                    )
                                }
                            val mapAddressState = MapAddressWindowState(
                                selectedAddress?.address_line ?: ""
                            )
                            val helperState =
                                HelperWindowState(
                                    ""
                                ) {
                                    setMapControls(true)
                                }
                            val mapControlsState = MapControlsState(false)
                            val buttonState =
                                AddOrEditAddressButtonState(
                                    if (editExisting || isFromVerifyFlow) {
                                        getString(R.string.edit_address)
                                    } else {
                                        getString(R.string.map_add_address)
                                    },
                                    true
                                ) {
                                    // A failed check leaves the state unchanged. The message comes
                                    // from the toast inside validateInputDetails.
                                    if (validateInputDetails()) {
                                        locationSelectionViewModel.onCompleteAddressConfirmed()
                                    }
                                }
                            val completeSelectionState = CompleteAddressSelectionState(
                                mapAddressState,
                                helperState,
                                mapControlsState,
                                mapInputFieldsContainerState,
                                buttonState
                            )
                            locationSelectionViewModel.onCompleteAddressSelectionState(
                                completeSelectionState
                            )
                        }

                        is CompleteAddressSelectionState -> {
                            (locationSelectionViewModel.getResult().value as CompleteAddressSelectionState).actionButtonStates.action?.invoke()
                        }

                        is DifferentCityErrorState -> {
                            // This state has no stored action, so it validates and confirms
                            // directly. States not listed in this when do nothing.
                            if (validateInputDetails()) {
                                locationSelectionViewModel.onCompleteAddressConfirmed()
                            }
                        }
                    }
                }
            }
        }
    }
}
