package `in`.calteria.location

import com.calteria.user.R
import android.content.res.ColorStateList
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.calteria.pojo.Addresses
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.Analytics
import com.calteria.utils.clickWithThrottle
import com.calteria.utils.moveCursorToEnd
import com.calteria.utils.setVisibleOrGone
import com.google.android.gms.maps.OnMapsSdkInitializedCallback

class NewLocationSelectionFragment : Fragment(), OnMapsSdkInitializedCallback {
    private var source: String? = null

    var preFilledAddress: Addresses? = null
    lateinit var activityLocationViewModel: SelectLocationOnMapViewModel

    private val pageId: String
    private var locationSourceApi: String

    private val HOME_TAG: String
    private val OFFICE_TAG: String
    var selectedAddress: Addresses? = null
    private var isManualContactClicked: Boolean = false

    private val configPreferences: ConfigPreferences

    private var editExisting: Boolean = false

    private var taskIdForPillion: String? = null
    private var isPillionAddress: Boolean = false

    private fun highlightTagForSaveAsView(tag: String) {
        // Tags other than "home", "office", "others" and "default" change nothing.
        when (tag) {
            "home" -> {
                binding.i.background = ContextCompat.getDrawable(requireContext(), R.drawable.selected_address_tag_rounded_corner)
                binding.L.background = ContextCompat.getDrawable(requireContext(), R.drawable.editable_address_tag_rounded_corner)
                binding.i.setTextColor(ContextCompat.getColor(requireContext(), R.color.yellow_accent_color))
                binding.L.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_bright))
                binding.F.visibility = View.VISIBLE
                binding.z.visibility = View.GONE
                binding.M.visibility = View.GONE
                selectedAddress?.tag = HOME_TAG
            }
            "office" -> {
                binding.L.background = ContextCompat.getDrawable(requireContext(), R.drawable.selected_address_tag_rounded_corner)
                binding.i.background = ContextCompat.getDrawable(requireContext(), R.drawable.editable_address_tag_rounded_corner)
                binding.L.setTextColor(ContextCompat.getColor(requireContext(), R.color.yellow_accent_color))
                binding.i.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_bright))
                binding.F.visibility = View.VISIBLE
                binding.z.visibility = View.GONE
                binding.M.visibility = View.GONE
                selectedAddress?.tag = OFFICE_TAG
            }
            "others" -> {
                binding.L.background = ContextCompat.getDrawable(requireContext(), R.drawable.editable_address_tag_rounded_corner)
                binding.i.background = ContextCompat.getDrawable(requireContext(), R.drawable.editable_address_tag_rounded_corner)
                binding.L.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_bright))
                binding.i.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_bright))
                binding.F.visibility = View.GONE
                binding.z.visibility = View.VISIBLE
                binding.M.visibility = View.VISIBLE
                binding.z.requestFocus()

                // Only the built-in HOME_TAG or OFFICE_TAG is cleared, so a custom tag typed into
                // z earlier survives reselecting "others".
                if (selectedAddress != null && (selectedAddress?.tag == HOME_TAG || selectedAddress?.tag == OFFICE_TAG)) {
                    selectedAddress?.tag = ""
                }
            }
            "default" -> {
                binding.L.background = ContextCompat.getDrawable(requireContext(), R.drawable.editable_address_tag_rounded_corner)
                binding.i.background = ContextCompat.getDrawable(requireContext(), R.drawable.editable_address_tag_rounded_corner)
                binding.L.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_bright))
                binding.i.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_bright))
                selectedAddress?.tag = ""
                binding.F.visibility = View.VISIBLE
                binding.z.visibility = View.GONE
                binding.M.visibility = View.GONE
                binding.z.setText("")
            }
        }
    }

    private fun initInputFieldListeners() {
        // The floor watcher is attached only when addressFormAbConfig is non-null and marks the
        // floor as mandatory. Otherwise g's content never affects the bottom button.
        configPreferences.addressFormAbConfig?.apply {
            if (isFloorNumberMandatory) {
                binding.g.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
                        // Trimmed, so a whitespace-only floor such as "  " disables the button.
                        val isFloorNumberAdded = editable != null && editable.trim().isNotEmpty()
                        if (isFloorNumberAdded) {
                            enableDisableNextIfCompleteAddValidated()
                        } else {
                            disableBottomActionButton()
                        }
                    }

                    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

                    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
                })
            }
        }

        binding.l.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // completeAddress is written only for non-blank text. Emptying the field disables
                // the button but leaves the last non-blank value on selectedAddress.
                val isCompleteAddressAdded = editable != null && editable.trim().isNotEmpty()
                if (isCompleteAddressAdded) {
                    selectedAddress?.completeAddress = editable?.trim().toString()
                    enableDisableNextIfCompleteAddValidated()
                    // context is null once the fragment is detached, and then the hint recolouring
                    // is skipped.
                    context?.apply {
                        binding.m.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.yellow_accent_color)))
                    }
                } else {
                    disableBottomActionButton()
                    context?.apply {
                        binding.m.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_text_color)))
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })

        binding.u.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // As with l, completeInstructions keeps its last non-blank value when u is
                // emptied.
                val isAdditionalTagsAdded = editable != null && editable.trim().isNotEmpty()
                if (isAdditionalTagsAdded) {
                    selectedAddress?.completeInstructions = editable?.trim().toString()
                    context?.apply {
                        binding.v.setTextColor(ContextCompat.getColor(this, R.color.yellow_accent_color))
                    }
                } else {
                    context?.apply {
                        binding.v.setTextColor(ContextCompat.getColor(this, R.color.black_text_color))
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })

        binding.p.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val trimmedText = editable?.trim().toString()

                // setText inside afterTextChanged re-enters this watcher. In manual-contact mode,
                // text that still holds the R.string._91 prefix only gets its caret moved to the
                // trimmed end. Text without the prefix is reset to the prefix alone, and the
                // re-entered call then takes this first branch, so the prefix cannot be deleted.
                if (trimmedText.contains(getString(R.string._91)) && isManualContactClicked) {
                    Selection.setSelection(binding.p.text?.trim() as Spannable, binding.p.text?.trim()?.length ?: 0)
                } else if (isManualContactClicked) {
                    binding.p.setText(getString(R.string._91))
                    binding.p.moveCursorToEnd()
                    Selection.setSelection(binding.p.text?.trim() as Spannable, binding.p.text?.trim()?.length ?: 0)
                }

                val names = editable != null && editable.trim().isNotEmpty()
                if (names) {
                    context?.apply {
                        binding.q.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.yellow_accent_color)))
                    }
                } else {
                    context?.apply {
                        binding.q.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.black_text_color)))
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })

        binding.C.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Any non-blank text in C enables the button. The floor and complete-address
                // checks used elsewhere are not applied here.
                val isPhoneAdded = editable?.trim()
                if (isPhoneAdded.isNullOrEmpty()) {
                    disableBottomActionButton()
                } else {
                    enableBottomActionButton()
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })

        binding.o.setOnClickListener {
            openContactsBottomSheetDialog()
            // o hides itself once the contacts sheet is opened, and j brings it back.
            it.setVisibleOrGone(false)
        }

        binding.j.setOnClickListener {
            selectedAddress?.contactDetails = null
            // Reads isManualContactClicked before the next line resets it, so o reappears only
            // when manual mode was off. Swapping the two lines would always show it.
            binding.o.setVisibleOrGone(!isManualContactClicked)
            isManualContactClicked = false
            // Clearing p after the flag is false keeps its watcher from putting the prefix back.
            binding.p.setText("")
            it.visibility = View.GONE
        }

        onhomeTagClicked()
        onofficeTagClicked()
        onOthersTagClicked()
    }

    private fun initPageSourceAnalytics() {
        // Branch order matters. Without a preFilledAddress the source is "location_map" even when
        // editExisting is true.
        val dataFrom = when {
            preFilledAddress == null -> {
                "location_map"
            }
            editExisting -> {
                "address_edit"
            }
            else -> {
                "address_search_recent"
            }
        }
        // The page source is lost if this runs before activityLocationViewModel is set.
        isActivityLocationModelInitialized {
            activityLocationViewModel.setLocationPageSource(dataFrom)
        }
    }

    private fun initVerifyFlowUIChanges() {
        binding.b.f.clickWithThrottle {
            openVerifyNumberBottomSheet(true, false, null)
        }
        binding.c.f.clickWithThrottle {
            openVerifyNumberBottomSheet(true, true, null)
        }
    }

    /**
     * Runs function only after the lateinit view model is assigned. Before that the call is
     * silently dropped rather than throwing.
     */
    internal fun isActivityLocationModelInitialized(function: (SelectLocationOnMapViewModel) -> Unit) {
        if (this::activityLocationViewModel.isInitialized) {
            function.invoke(activityLocationViewModel)
        }
    }

    // ============================================== LOAD MAP UTILITY FUNCTIONS ================================================= //
    private val loadMapTimeoutRunnable = Runnable {
        // Hands the timeout to the view model wrapped in a FetchLocationTimeoutActionState,
        // instead of calling loadMapTimeoutAction directly.
        locationSelectionViewModel.executeTimeoutAction(
            FetchLocationTimeoutActionState { loadMapTimeoutAction() }
        )
    }

    // ===================================================================================================================== // LOG
    // ANALYTICS
    private fun logConfirmLocationClickedAnalytics() {
        // Pillion drops log this extra event in addition to the generic pin-next event below.
        if (isPillionAddress) {
            pillionConfirmDropClicked(
                selectedAddress?.toString(),
                selectedAddress?.lat,
                selectedAddress?.lng,
                taskIdForPillion
            )
        }
        // Nothing generic is logged when selectedAddress is null, though the pillion event above
        // still fires.
        selectedAddress?.let {
            Analytics.trackLocationPinNextClicked(
                it.fullAddress,
                it.lat,
                it.lng,
                null,
                null,
                null,
                source,
                locationSourceApi,
                null
            )
        }
    }

    private fun logCurrentLocationClicked(fullAddress: Addresses) {
        val eventMap = getEventMeta(fullAddress.lat, fullAddress.lng, pageId, source, fullAddress.address_line).toMutableMap()
        // The literal comes first, so a null serviceabilityType yields "false". The value is
        // "true" only when serviceabilityType equals "LOW".
        val isLowServiceable = "LOW" == fullAddress.serviceabilityType
        eventMap["is_calteria_operating_in_the_location"] = isLowServiceable.toString()
        Analytics.logEvent("location_search_map_pin_clicked", eventMap)
    }

    private fun logPinLocationMoved(fullAddress: Addresses) {
        val eventMap = getEventMeta(fullAddress.lat, fullAddress.lng, pageId, source, fullAddress.address_line).toMutableMap()
        // Both initial coordinates are null when no preFilledAddress exists.
        eventMap["initial_lat"] = preFilledAddress?.lat
        eventMap["initial_lng"] = preFilledAddress?.lng
        Analytics.logEvent("map_location_pin_moved", eventMap)
    }

    private fun logRecentSearchClicked(fullAddress: Addresses) {
        val eventMap = getEventMeta(fullAddress.lat, fullAddress.lng, pageId, source, fullAddress.address_line)
        Analytics.logEvent("location_search_recent_address_clicked", eventMap)
    }

    private fun logSaveEditAddressClickedAnalytics() {
        if (selectedAddress != null) {
            // addType stays "" when the view model is not yet initialized.
            var addType = ""

            isActivityLocationModelInitialized {
                addType = it.getAddresEntryPointFlowOrEmpty()
            }

            selectedAddress?.apply {
                Analytics.trackSaveAddressNextClicked(
                    fullAddress,
                    lat,
                    lng,
                    null,
                    null,
                    null,
                    source,
                    completeAddress,
                    completeInstructions,
                    "${contactDetails?.name} ${contactDetails?.phoneNo}".trim(),
                    tag,
                    locationSourceApi,
                    addType,
                    null
                )
            }
        }
    }
}
