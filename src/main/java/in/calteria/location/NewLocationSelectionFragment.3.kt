package `in`.calteria.location

import com.calteria.user.R
import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calteria.pojo.Addresses
import com.calteria.pojo.ContactDetails
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.Analytics
import com.calteria.utils.AlertDialogHelper
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession
import com.calteria.utils.moveCursorToEnd
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.calteria.contactChooser.ContactInfo
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.OthersErrorHandlerUtil
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.pillion.base.MixpanelAnalytics
import app.functional.EitherFactory
import app.ui.binding.TextGroupBinding
import logging.CrashlyticsLogger

class NewLocationSelectionFragment : Fragment(), OnMapsSdkInitializedCallback {
    private var analyticsData: LocationChooserAnalyticsData? = null

    private var isManualContactClicked: Boolean = false
    private var source: String? = null
    private var saveAsMandatory: Boolean = false
    var selectedAddress: Addresses? = null
    var preFilledAddress: Addresses? = null
    var locationTypeValue = "BUSINESS"

    private lateinit var dialog: BottomSheetDialog
    private var type: String = "PICKUP"

    private val analytics: MixpanelAnalytics = MixpanelAnalytics()
    private val pageId = ""
    val pref = UserSession.getInstance()

    /**
     * Null entries are skipped, so the result can be shorter than the input. For example, [a,
     * null, b] gives two ContactInfo items, each with false as the third argument.
     */
    fun mapContactDetailsToContactInfo(list: List<ContactDetails?>): List<ContactInfo> {
        val contactList = mutableListOf<ContactInfo>()
        for (contact in list) {
            contact?.run {
                contactList.add(
                    ContactInfo(
                        phoneNo,
                        type,
                        false
                    )
                )
            }
        }
        return contactList
    }

    /**
     * When the timeout action runs, its callback clears the remaining pending timeout callbacks.
     */
    private fun moveCameraViaSearchTimeoutRunnableListener(newLocation: NewLocationSelectionFragment) {
        newLocation.locationSelectionViewModel.executeTimeoutAction(
            FetchLocationTimeoutActionState {
                newLocation.removeTimeoutCallbacks()
            }
        )
    }

    private fun onDeleteClicked(otherLocation: Addresses) {
            AlertDialogHelper.showConfirmDialog(
                activity, getString(R.string.delete_location),
                getString(R.string.are_you_sure_you_want_to_delete_location), "",
                getString(R.string.delete_in_caps)
            ) { isPositive ->
                if (isPositive) {
                   // The deletion waits until the fragment is resumed, so confirming while it is
                   // paused defers the call rather than dropping it. The coroutine is cancelled if
                   // the lifecycle is destroyed first.
                   lifecycleScope.launchWhenResumed {
                        locationSelectionViewModel.deleteAddress(otherLocation)
                    }
                } else {
                    CrashlyticsLogger.log("location deletion happening when app is not in resumed state")
                }
            }
    }

    private fun onOthersTagClicked() {

        binding.othersTagView.setOnClickListener {
            // When a tag is mandatory, the action button stays disabled after choosing "others"
            // until the clear handler or validation turns it back on.
            if (saveAsMandatory) disableBottomActionButton()
            highlightTagForSaveAsView("others")

            // This replaces any clear handler set by an earlier tag click. Only one is ever
            // active.
            binding.clearOthersTagButton.setOnClickListener {
                // This is posted, so it runs after the clearing steps below. By then the reset
                // text has already fired the watcher, and these calls set the final button state.
                binding.bottomActionButton.post {
                    enableBottomActionButton()
                    enableDisableNextIfCompleteAddValidated()
                }
                selectedAddress?.tag = ""
                binding.mapOthersLocationTagET.setText("")
                binding.othersTagDefaultIcon.visibility = View.VISIBLE
                binding.mapOthersLocationTagET.visibility = View.GONE
                binding.clearOthersTagButton.visibility = View.GONE
            }

        }

        binding.mapOthersLocationTagET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // The tag is set only when the text has a non-blank character, and it keeps the
                // text untrimmed. Whitespace-only input stores "".
                selectedAddress?.tag = if (p0?.trim()?.isNotEmpty()!!) p0.toString() else ""
                enableDisableNextIfCompleteAddValidated()

                // Black marks a non-blank tag and dark grey an empty one. The colour is skipped
                // while the fragment has no context.
                if (p0?.trim()?.isNotEmpty() == true) {
                    context?.let {
                        binding.othersTagText.setTextColor(
                            ContextCompat.getColor(
                                it,
                                R.color.black
                            )
                        )
                    }
                } else context?.let {
                    binding.othersTagText.setTextColor(
                        ContextCompat.getColor(
                            it,
                            R.color.grey_dark
                        )
                    )
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    private fun onHomeTagClickedListener(newLocation: NewLocationSelectionFragment, it: View) {
        newLocation.highlightTagForSaveAsView("home")
        newLocation.enableDisableNextIfCompleteAddValidated()
    }

    private fun onOfficeTagClickedListener(newLocation: NewLocationSelectionFragment, it: View) {
        newLocation.highlightTagForSaveAsView("office")
        newLocation.enableDisableNextIfCompleteAddValidated()
    }

    private fun openContactsBottomSheetDialog() {
        // This local value shadows the class property. Lines using `this.pref` read the property,
        // and both come from UserSession.getInstance().
        val pref = UserSession.getInstance()

        val contactBottomSheetBinding = TextGroupBinding.inflate(layoutInflater, null, false)

        val contentView = contactBottomSheetBinding.root

        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)

        // The sheet cannot be dismissed by back press, outside touch or swipe. It closes only
        // through the option handlers below that call closeContactBottomSheetDialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(contentView)

        // The content view's parent exists only after setContentView, so this lookup must stay
        // after it.
        val bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)

        bottomSheetBehavior.isHideable = false

        val contactNumber = getString(R.string.use_my_number, this.pref.phoneNumber)

        // Hiding here still holds if the phone-number branch below sets text and a listener,
        // because neither changes visibility.
        if (ConfigPreferences.isSelfContactHidden()) {
            contactBottomSheetBinding.textFive.visibility = View.GONE
        }

        if (pref.phoneNumber.isNotNullAndNotEmpty()) {
            contactBottomSheetBinding.textFive.text = contactNumber
            contactBottomSheetBinding.textFive.setOnClickListener {
                    isActivityLocationModelInitialized { viewModel ->
                        viewModel.onSelfContactSelected(this.pref.phoneNumber)
                    }
                    closeContactBottomSheetDialog()
                    binding.mapContactDetailsTextInputET.setText("")
                    binding.contactDetailsEmptyState.visibility = View.VISIBLE
                    binding.contactDetailsList.visibility = View.VISIBLE
            }
        }

        contactBottomSheetBinding.textFour.setOnClickListener {
                isActivityLocationModelInitialized { viewModel -> viewModel.openContactPicker() }
                closeContactBottomSheetDialog()
        }

        contactBottomSheetBinding.textThree.setOnClickListener {
                closeContactBottomSheetDialog()
        }

        contactBottomSheetBinding.textOne.setOnClickListener {
                // This records that the number is being entered by hand. The field is prefilled
                // with the default prefix and the cursor placed after it, so typing appends to it.
                isManualContactClicked = true
                closeContactBottomSheetDialog()
                binding.mapContactDetailsTextInputET.setText(R.string.default_prefix)
                binding.mapContactDetailsTextInputET.moveCursorToEnd()
                binding.contactDetailsEmptyState.visibility = View.GONE
                binding.contactDetailsList.visibility = View.VISIBLE
                binding.mapContactDetailsTextInputET.requestFocus()
                CalteriaUtils.toggleKeyboard(context)
        }

        dialog.show()
    }

    fun openLocationChooserActivity() {
        // Opens the chooser for a result under request code 121021. When analyticsData is null, a
        // default-constructed instance is passed.
        LocationChooserActivity.startForResult(
            EitherFactory.from(requireActivity()),
            "USER",
            "HOMEPAGE",
            121021,
            pageId,
            null,
            analyticsData = analyticsData ?: LocationChooserAnalyticsData(),
            location = selectedAddress?.location,
            isSelfContactHidden = ConfigPreferences.isSelfContactHidden(),
            showAutoCompleteAnimation = true
        )
    }

    private fun pillionConfirmDropClicked(
        locationAddress: String?,
        lat: String?,
        lng: String?,
        taskId: String?
    ) {
        val properties = mapOf(
            "user_id" to pref.userId,
            "location_type" to (if (type == "DELIVER") "drop" else "pickup"),
            "location_address" to locationAddress,
            "lat" to lat,
            "lng" to lng,
            "task_id" to taskId,
            "funnel_id" to analyticsData?.funnelId
        )
        analytics.log("Pillion_location_confirm_drop_clicked", "PLP", properties)
    }

    /**
     * A null address cancels the result and finishes the host activity. A non-null address is
     * changed in place before it goes to the view model.
     */
    private fun reduceToNetworkSuccess(selectedAddress: Addresses?) {
        this.selectedAddress = selectedAddress
        if (selectedAddress.isNotNull()) {
            selectedAddress?.type = type
            selectedAddress?.locationType = locationTypeValue
            // The id comes from the prefilled address, so it stays null when there is none.
            selectedAddress?.id = preFilledAddress?.id
            // Building and floor are trimmed, so blank input is stored as "".
            selectedAddress?.buildingName = binding.buildingNameET.text.toString().trim()
            selectedAddress?.floorNumber = binding.floorNumberET.text.toString().trim()

                isActivityLocationModelInitialized { viewModel -> viewModel.onAddressSelected(selectedAddress) }
        } else {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }

    }

    private fun reduceToProperErrorMessage(
        serverError: ServerErrorResponse.ServerError?,
        otherLocation: Addresses,
        extras: AnalyticsExtras
    ) {
        // A null error does nothing here.
        serverError?.let {
            // The view model is told only for a delivery with a "DifferentCityError". The error
            // still goes to the generic handler below.
            if (type == "DELIVER" && it.type == "DifferentCityError") {
                locationSelectionViewModel.onDifferentCityErrorState()
            }
            OthersErrorHandlerUtil.handleError(
                requireContext(),
                serverError,
                object : OthersErrorHandlerUtil.OthersErrorHandlerCallbackAdapter() {
                    override fun alcoholNegative() {
                        activity?.onBackPressed()
                    }

                    override fun closedStorePositive() {
                        activity?.onBackPressed()
                    }

                    override fun differentCityPositive() {
                        Analytics.sendDifferentCityPositiveEvent(
                            otherLocation.lat,
                            otherLocation.lng,
                            serverError.title,
                            analyticsData?.tag,
                            analyticsData?.subtag,
                            analyticsData?.funnelId,
                            analyticsData?.globalTag,
                            source,
                            pageId
                        )
                    }

                    override fun promoInvalidErrorPositive() {
                        activity?.let { OthersErrorHandlerUtil.takeMeToHome(it) }
                    }

                    override fun rainErrorPositive() {
                        activity?.let { OthersErrorHandlerUtil.takeMeToHome(it) }
                    }

                    override fun exactlySameLocationPositive() {
                        Analytics.sendExactlySameLocationPositiveEvent(
                            otherLocation.lat,
                            otherLocation.lng,
                            serverError.title,
                            analyticsData?.tag,
                            analyticsData?.subtag,
                            analyticsData?.funnelId,
                            analyticsData?.globalTag,
                            source,
                            pageId
                        )
                    }

                    override fun multipleTasksPositive() {
                        OthersErrorHandlerUtil.takeMeToHome(activity!!)
                    }

                    override fun closeByLocationPositive() {
                        // Accepting the nearby location takes the success path before the
                        // analytics event is sent.
                        successState(otherLocation)
                        Analytics.sendCloseByLocationPositiveEvent(
                            otherLocation.lat,
                            otherLocation.lng,
                            serverError.title,
                            analyticsData?.tag,
                            analyticsData?.subtag,
                            analyticsData?.funnelId,
                            analyticsData?.globalTag,
                            source,
                            pageId
                        )
                    }

                    override fun closeByLocationNegative() {
                        // Declining the nearby location cancels the result before the event is
                        // logged.
                        setActivityResult(Activity.RESULT_CANCELED)
                        Analytics.sendNineMapEventDefaults(
                            otherLocation.lat,
                            otherLocation.lng,
                            serverError.title,
                            analyticsData?.tag,
                            analyticsData?.subtag,
                            analyticsData?.funnelId,
                            analyticsData?.globalTag,
                            source,
                            pageId
                        )
                    }

                    override fun nonServiceablePositive() {
                        Analytics.sendNonServiceablePositiveEvent(
                            otherLocation.lat,
                            otherLocation.lng,
                            serverError.title,
                            analyticsData?.tag,
                            analyticsData?.subtag,
                            analyticsData?.funnelId,
                            analyticsData?.globalTag,
                            source,
                            pageId
                        )
                    }
                },
                serverError.title,
                extras
            )

        }
    }


    private fun removeTimeoutCallbacks() {
        // A null token removes every pending callback and message on the handler, not just the
        // timeout runnable.
        if (fetchLocationTimeoutHandler.isNotNull()) {
            fetchLocationTimeoutHandler.removeCallbacksAndMessages(null)
        }
    }

}
