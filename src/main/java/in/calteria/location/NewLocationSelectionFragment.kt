/*
 * Drives a map screen where the user settles the camera on a point, optionally fills in address
 * details, a contact and a save-as tag, and returns the chosen address to the host activity.
 * Events go to LocationSelectionViewModel, whose result states come back through renderUiState,
 * which either redraws views or starts work such as a GPS fix or a map load. The activity-scoped
 * SelectLocationOnMapViewModel carries permission, GPS-settings, geocode and serviceability
 * results and receives the final address. selectedAddress is the working copy that renderers,
 * watchers, tag buttons and validation all change. The binding lives from onViewCreated to
 * onDestroyView, and map exists only after LoadMapAsyncState.
 */
package `in`.calteria.location

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calteria.R
import com.calteria.location.CalteriaLocationManager
import com.calteria.location.LocationReceiver
import com.calteria.pojo.Addresses
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.ConstantProvider
import com.calteria.utils.UserSession
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.NewLocationSelectionBinding
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.extensions.fastLazy
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.pillion.base.MixpanelAnalytics
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import logging.CrashlyticsLogger
import android.content.res.ColorStateList
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import com.calteria.utils.Analytics
import `in`.calteria.extensions.clickWithThrottle
import com.calteria.utils.moveCursorToEnd
import com.calteria.utils.setVisibleOrGone
import android.app.Activity
import com.calteria.pojo.ContactDetails
import com.calteria.utils.AlertDialogHelper
import com.calteria.utils.CalteriaUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `in`.calteria.contactChooser.ContactInfo
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.OthersErrorHandlerUtil
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import arrow.core.Either
import app.ui.binding.TextGroupBinding
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.gms.maps.CameraUpdate
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.setBackground
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import androidx.core.text.HtmlCompat
import logging.AppLogger as Logger
import java.util.concurrent.TimeUnit
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import listeners.SimpleAnimationListener
import `in`.calteria.contactChooser.ContactChooserView
import `in`.calteria.errors.ActionButton
import `in`.calteria.others.BottomSheetHelper
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import com.calteria.user.databinding.CheckoutFormBinding2
import com.google.android.gms.maps.MapsInitializer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import com.calteria.utils.AppHelpers
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * onCreateView passes this fragment to MapsInitializer as the renderer callback, so
 * onMapsSdkInitialized reports which renderer the Maps SDK picked. onCreate reads the flow flags
 * (type, locationTypeValue, editExisting, guest, pillion, share) from the arguments, and no other
 * code in this class assigns them, so they hold for the life of the fragment.
 */
class NewLocationSelectionFragment :Fragment(), OnMapsSdkInitializedCallback {

    /**
     * onBottomActionButtonClicked receives the fragment as a parameter and reads its members
     * through with(it). getEventMeta uses only its arguments and global helpers, so callers
     * outside this class can build the same event map.
     */
    companion object {

        /**
         * Caller tag that fetchLocation passes to CalteriaLocationManager.fetchLocation.
         */
        private const val LOCATION_FRAGMENT_CLASS_NAME = "LocationSelectionFragment"
        /**
         * Request code that openLocationChooserActivity passes to
         * LocationChooserActivity.startForResult. onActivityResult here never compares request
         * codes; it checks only the result code and one extra.
         */
        const val CHANGE_LOCATION_REQUEST_CODE = 121021
        private const val TAG = "NewLocationSelectionFragment"
        /**
         * Same string that onActivityResult reads as a literal extra key. A true value there
         * together with RESULT_OK starts checkStrictGpsAndFetchLocation.
         */
        const val FETCH_LOCATION_FROM_GPS = "FETCH_LOCATION_FROM_GPS"
        /**
         * 10000 ms, handed to the location manager as its own timeout. renderUiState separately
         * posts the fallback runnable after TimeUnit.SECONDS.toMillis(10), which is also 10000 ms,
         * so the two limits are equal.
         */
        private const val LOCATION_FETCH_TIMEOUT = 10000L
        /**
         * Firebase Remote Config boolean read in onCreateView. When it is true, the latest Maps
         * renderer is requested.
         */
        private const val USE_MAPS_LATEST_RENDERER = "use_maps_latest_renderer"
        /**
         * Values for setLocationPageSource, chosen in initPageSourceAnalytics: map when there is
         * no prefilled address, edit when that address is being edited, and recent search when a
         * prefilled address is given but not edited.
         */
        private const val LOCATION_PAGE_SOURCE_MAP = "location_map"
        private const val LOCATION_PAGE_SOURCE_EDIT = "address_edit"
        private const val LOCATION_PAGE_SOURCE_SEARCH = "address_search_recent"
        /**
         * locationSourceApi starts as the search value and becomes reverse_geocode at the first
         * FetchAddressSuccessState. Its current value goes into the pin-next and save-address
         * analytics events.
         */
        private const val LOCATION_SOURCE_API_REV_GEO = "reverse_geocode"
        private const val LOCATION_SOURCE_API_SEARCH = "places_search_api"

        /**
         * Decides what one tap on the bottom button means, checking flags in a fixed order: guest,
         * shared location, business pickup, pillion, then everything else. The business-pickup and
         * default branches take two steps. A tap while result is PinSelectionState only builds the
         * next form state; a tap while result holds that form state runs the action stored in its
         * button state. Example in the default flow: the first tap builds
         * CompleteAddressSelectionState, and the second invokes its action, which calls
         * onCompleteAddressConfirmed only if validateInputDetails passes. Because
         * locationTypeValue and type default to BUSINESS and PICKUP, a fragment given no arguments
         * takes the business-pickup branch.
         */
        private fun onBottomActionButtonClicked(
            it: NewLocationSelectionFragment,
            view: View?
        ) {
            with(it) {
                CrashlyticsLogger.infoTagged(
                    TAG, "bottom action button clicked ${selectedAddress}"
                )
                if (isGuestUser) {
                    locationSelectionViewModel.onGuestLocationConfirmed()
                } else if (shareLocationEnabled) {
                    locationSelectionViewModel.onUserPartnerChatShareLocationConfirmed()
                } else if ("BUSINESS" == locationTypeValue && type == "PICKUP") {
                    when (locationSelectionViewModel.result.value) {
                        is PinSelectionState -> {
                            // Form state for business pickup. The window shows the selected
                            // address line, the helper asks the user to move the pin, and
                            // MapControlsState(false) turns gestures off when rendered. The button
                            // action confirms without running validateInputDetails.
                            val mapAddressState = MapAddressWindowState(
                                selectedAddress?.address_line ?: ""
                            )
                            val helperState =
                                HelperWindowState(
                                    getString(R.string.map_move_pin_text)
                                ) {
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
                            // Once result holds this OtherStoresSelectionState, the next tap runs
                            // its button action in the branch below. Any state other than these
                            // two makes the tap do nothing.
                            locationSelectionViewModel.onOtherStoresSelectionState(
                                otherStoresSelectionState
                            )
                        }

                        is OtherStoresSelectionState -> {
                            (locationSelectionViewModel.result.value as OtherStoresSelectionState).actionButtonStates.action?.invoke()
                        }
                        else -> {}
                    }
                } else if (isPillionAddress) {
                    locationSelectionViewModel.onPillionLocationConfirmed()
                } else {
                    when (locationSelectionViewModel.result.value) {
                        is PinSelectionState -> {
                            // Editing and verify flows seed the form with the prefilled address
                            // text, instructions, contact, tag, floor and building. A new address
                            // starts with empty strings and a null contact, floor and building.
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
                            // The label reads edit when editExisting or isFromVerifyFlow is set,
                            // and add otherwise. Unlike the business-pickup path, this action
                            // calls onCompleteAddressConfirmed only when validateInputDetails
                            // passes, so a bad phone number or a duplicate tag keeps the form
                            // open.
                            val buttonState =
                                AddOrEditAddressButtonState(
                                    if (editExisting || isFromVerifyFlow) {
                                        getString(R.string.edit_address)
                                    } else {
                                        getString(R.string.map_add_address)
                                    },
                                    true
                                ) {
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
                            (locationSelectionViewModel.result.value as CompleteAddressSelectionState).actionButtonStates.action?.invoke()
                        }

                        is DifferentCityErrorState -> {
                            // After a different-city error, a new tap validates the form again and
                            // confirms again, without rebuilding the form state.
                            if (validateInputDetails()) {
                                locationSelectionViewModel.onCompleteAddressConfirmed()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        /**
         * Builds the shared analytics payload: coordinates and page data from the caller plus
         * device facts read at call time. Booleans are stored as strings through toString, so a
         * GPS that is on yields "true", and null arguments stay null in the map. Callers that add
         * keys copy it first with toMutableMap.
         */
        fun getEventMeta(
            latitude: String?, longitude: String?,
            landingPage: String?, source: String?, address: String?
        ): Map<String, String?> {

            return mapOf(
                "lat" to latitude,
                "lng" to longitude,
                "battery_health" to AppHelpers.getBatteryLevel(),
                "gps_status" to CalteriaUtils.isLocationEnabled().toString(),
                "location_permission" to AppHelpers.hasLocationPermission().toString(),
                "is_battery_saver_mode_enabled" to AppHelpers.isBatterySaverOn().toString(),
                "phone_number" to UserSession.getInstance().phoneNumber,
                "device_name" to Build.MANUFACTURER,
                "os_version" to Build.VERSION.RELEASE,
                "landing_page" to landingPage,
                "source" to source,
                "address" to address
            )
        }
    }
    /**
     * Set in onViewCreated and cleared in onDestroyView. Other code reaches it through the binding
     * getter, which throws outside that window.
     */
    private var _binding: CheckoutFormBinding2? = null
    /**
     * Assigned only in the LoadMapAsyncState callback. setMapControls, renderCameraIdle and
     * fetchLocationAndMoveCamera read it and throw UninitializedPropertyAccessException if the map
     * has not loaded yet.
     */
    private lateinit var map: GoogleMap
    /**
     * Tag of the prefilled address, or an empty string when that address has none; it stays null
     * when there is no prefilled address. renderCompleteAddressSelectionUI preselects it, and
     * validateInputDetails passes it to CalteriaUtils.isDuplicateTag.
     */
    private var ignoreTag: String? = null
    private var contactListBottomSheet: BottomSheetDialog? = null
    /**
     * Working address that each step changes. The pin action replaces it, the text watchers write
     * completeAddress, instructions and tag, validation writes contactDetails, and successState
     * passes it on.
     */
    var selectedAddress: Addresses? = null
    /**
     * Taken in onCreate from the activity view model's getServiceabilityApi, but only when that
     * value is present. Every checkServiceability call in renderUiState passes it and throws if it
     * was never set.
     */
    lateinit var serviceabilityAPI: ServiceabilityApi
    private var source: String? = null
    var isFromVerifyFlow:Boolean = false
    var preFilledAddress: Addresses? = null
    private var isPillionAddress: Boolean = false
    private var taskIdForPillion: String? = null
    private var checkForCloseByLocation: Boolean = false
    private var markerBounceAnimation: Animation? = null
    private var bounceAnimation: Animation? = null
    /**
     * Makes the first FetchAddressSuccessState log the current-location or recent-search event
     * just once. Later pin moves log only logPinLocationMoved.
     */
    private var cleverTapEventLogged: Boolean = false
    private var isGuestUser: Boolean = false
    /**
     * Becomes true when the user picks manual entry in the contact sheet. It turns on the prefix
     * handling in the watcher on view p and the phone check in validateInputDetails, and the click
     * handler on view j clears it.
     */
    private var isManualContactClicked: Boolean = false
    private var address: RedefinedLocation? = null
    private var editExisting: Boolean = false
    private var shareLocationEnabled: Boolean = false
    private var enableDeleteOption: Boolean = false
    /**
     * Lets only the first camera idle that has a prefilled address use that address instead of
     * geocoding the camera target.
     */
    private var isFirstTimeAddress: Boolean = true
    private var analyticsData: LocationChooserAnalyticsData? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    var locationTypeValue: String = "BUSINESS"
    lateinit var activityLocationViewModel: SelectLocationOnMapViewModel
    private var analyticsType: String? = null
    private lateinit var dialog: BottomSheetDialog
    private var type: String = "PICKUP"
    private val pageId = "location_search_page_load"
    /**
     * Read from the SAVE_AS_MANDATORY argument. When true, the bottom button also needs a
     * non-empty tag, and tapping the others tag disables the button until text is typed.
     */
    private var saveAsMandatory: Boolean = false
    private var locationSourceApi = LOCATION_SOURCE_API_SEARCH
    private val analytics: MixpanelAnalytics = MixpanelAnalytics()
    /**
     * Latest geocode target, written by emitNewLatLng and collected with a 1 s debounce in
     * onViewCreated. MutableStateFlow drops a value equal to the current one, so reporting the
     * same LatLng twice in a row is collected once.
     */
    private val mapListenerFlow: MutableStateFlow<LatLng?> = MutableStateFlow(LatLng(0.0, 0.0))
    val pref = UserSession.getInstance()
    private val configPreferences = ConfigPreferences
    /**
     * Fragment-scoped view model that owns the screen's state machine. onViewCreated observes its
     * result and feeds each state to renderUiState.
     */
    val locationSelectionViewModel by viewModels<LocationSelectionViewModel>()
    /**
     * Last camera target that renderCameraIdle sent to fetchAddress, and the fallback position for
     * loadMapTimeoutRunnable. It starts at (0,0), so the first idle at any other target triggers a
     * fetch.
     */
    private var currentLocationLatLng: LatLng = LatLng(0.0, 0.0)
    private val HOME_TAG = "HOME"
    private val OFFICE_TAG = "OFFICE"
    /**
     * Zoom level used for every camera move this class makes itself.
     */
    private val DEFAULT_MAP_ZOOM_LEVEL = 17F
    /**
     * Exactly ten digits with a first digit from 5 to 9. For example, 9123456789 matches,
     * 1234567890 fails on its first digit, and 912345678 fails on length.
     */
    private val mobileNoPattern : Pattern = Pattern.compile("^[5-9][0-9]{9}$")
    /**
     * Main-thread handler created on first use. Only renderUiState posts to it, and only the
     * fetch-location fallback runnables, so removeTimeoutCallbacks can clear it entirely.
     */
    private val fetchLocationTimeoutHandler by fastLazy { Handler(Looper.getMainLooper()) }
    private val errorLoggingConstants = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())
    /**
     * Set in onCreate to the opposite of editExisting.
     */
    var skipReverseGeocode:Boolean = true

    // Fallback when the location could not be fetched in time: load the map at the last known position.
    private val loadMapTimeoutRunnable = Runnable {
        CrashlyticsLogger.debug("runnable loadMapTimeoutRunnable called")
        locationSelectionViewModel.loadMapAsync(currentLocationLatLng)
    }
    /**
     * Created on first use, by fetchLocation.
     */
    private val calteriaLocation by fastLazy { CalteriaLocationManager() }

    /**
     * Fallback for fetchLocationAndMoveCamera. It only logs, so when no fix arrives the camera
     * stays where it is.
     */
    private val moveCameraViaSearchTimeoutRunnable = Runnable {
        CrashlyticsLogger.debug("runnable moveCameraViaSearchTimeoutRunnable called")
    }

    /**
     * Stops and hides the shimmer. Called before a form is shown and at the start of
     * setupShimmerAndBounceAnimation.
     */
    private fun cancelAnimations() {
        binding.shimmerLayout.apply {
            hideShimmer()
            stopShimmer()
            clearAnimation()
            visibility = View.GONE
        }
    }

    /**
     * Asks Play services whether the device settings meet the high-accuracy request from
     * getLocationSettingsTask. If they do and the fragment is attached, the view model is told to
     * fetch a fix and move the camera. If they do not but the problem is resolvable, the system
     * dialog starts with code 1011, the same code that observeGpsServicesChanges maps to
     * fetchLocationAndMoveCamera. The map's my-location button calls this.
     */
    fun checkGpsAndPrompt() {
        getLocationSettingsTask()?.apply {
            addOnSuccessListener {
                try {
                    activity?.let {
                        locationSelectionViewModel.fetchLocationAndMoveCamera()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A failure that cannot be resolved, or a detached fragment, only logs, and the camera
            // does not move.
            addOnFailureListener { exception ->
                if (exception is ResolvableApiException && activity != null) {
                    try {
                        exception.startResolutionForResult(
                            requireActivity(), 1011
                        )
                    } catch (sendEx: IntentSender.SendIntentException) {
                        CrashlyticsLogger.log(
                            TAG, "checkGpsAndPrompt SendIntentException"
                        )
                    } catch (e: Exception) {
                        CrashlyticsLogger.log(
                            TAG, "checkGpsAndPrompt Other Exception"
                        )
                    }
                } else {
                    CrashlyticsLogger.log(
                        TAG, "checkGpsAndPrompt Other Exception"
                    )
                }
            }
        }
    }

    /**
     * Same settings check as checkGpsAndPrompt, but for the first load. Success loads the map at a
     * fresh fix, and the resolution dialog uses code 1010, which observeGpsServicesChanges maps to
     * fetchLocationAndLoadMap. It runs when permission is granted without a prefilled address, on
     * resume after GPS was turned on, and from onActivityResult.
     */
    fun checkStrictGpsAndFetchLocation() {
        getLocationSettingsTask()?.apply {
            addOnSuccessListener {
                try {
                    activity?.let {
                        locationSelectionViewModel.fetchLocationAndLoadMap()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // If the settings cannot be resolved, nothing here loads the map; the screen waits for
            // another trigger.
            addOnFailureListener { exception ->
                if (exception is ResolvableApiException && activity != null) {
                    try {
                        exception.startResolutionForResult(
                            requireActivity(), 1010
                        )
                    } catch (sendEx: IntentSender.SendIntentException) {
                        CrashlyticsLogger.log(
                            TAG, "checkStrictGpsAndFetchLocation SendIntentException"
                        )
                    } catch (e: Exception) {
                        CrashlyticsLogger.log(
                            TAG, "checkStrictGpsAndFetchLocation Exception"
                        )
                    }
                } else {
                    CrashlyticsLogger.log(
                        TAG, "checkStrictGpsAndFetchLocation Other Exception"
                    )
                }
            }
        }
    }

    /**
     * Runs on every camera idle so that no field keeps the focus or the keyboard while the pin
     * moves. Each of the seven inputs loses focus, and the keyboard is hidden using that view's
     * window token.
     */
    private fun clearInputFieldFocus() {
        binding.secondInput.clearFocus()
        hideKeyboardFromView(binding.secondInput)
        binding.fourthInput.clearFocus()
        hideKeyboardFromView(binding.fourthInput)
        binding.thirdInput.clearFocus()
        hideKeyboardFromView(binding.thirdInput)
        binding.codeInput.clearFocus()
        hideKeyboardFromView(binding.codeInput)
        binding.promoInput.clearFocus()
        hideKeyboardFromView(binding.promoInput)
        binding.firstInput.clearFocus()
        hideKeyboardFromView(binding.firstInput)
        binding.fifthInput.clearFocus()
        hideKeyboardFromView(binding.fifthInput)
    }

    /**
     * dialog is lateinit and is assigned only in openContactsBottomSheetDialog. The guard lets
     * onDestroy call this even when no sheet was ever opened.
     */
    private fun closeContactBottomSheetDialog() {
        if (this::dialog.isInitialized) {
            dialog.dismiss()
        }
    }

    /**
     * Sets the disabled look and isEnabled false. It is paired with enableBottomActionButton, and
     * when several watchers fire, the last call decides the button.
     */
    private fun disableBottomActionButton() {
        binding.thirdLabel.background = ContextCompat.getDrawable(
            requireContext(), R.drawable.label_background
        )
        binding.thirdLabel.isEnabled = false
    }

    private fun enableBottomActionButton() {
        binding.thirdLabel.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.black_bottom_rounded_corner
        )
        binding.thirdLabel.isEnabled = true
    }

    /**
     * Recomputes the bottom button from the second and first inputs plus remote config. With a
     * mandatory floor, both inputs must be non-empty. With an optional floor, the second input
     * must be non-empty and, when saveAsMandatory is set, selectedAddress must also have a
     * non-empty tag. Example: optional floor, saveAsMandatory true, second input "12 Main St" and
     * an empty tag give a disabled button; tapping home sets the tag to HOME, and the button
     * enables. isNotEmpty here counts a lone space as text.
     */
    private fun enableDisableNextIfCompleteAddValidated() {
        val isRoadLocation = binding.secondInput.text?.isNotEmpty() ?: false
        val isFloorLocation = binding.firstInput.text?.isNotEmpty() ?: false
        val isFloorNumberMandatory =
            configPreferences.getAddressFormAbConfig()?.isFloorNumberMandatory ?: false

        if (isFloorNumberMandatory && isFloorLocation && isRoadLocation) {
            enableBottomActionButton()
        } else if (!isFloorNumberMandatory && isRoadLocation) {
            if(saveAsMandatory){
                if(selectedAddress?.tag != null && (selectedAddress?.tag?.length ?: 0) > 0){
                    enableBottomActionButton()
                }else{
                    disableBottomActionButton()
                }
            }else{
                enableBottomActionButton()
            }
        } else {
            disableBottomActionButton()
        }
    }

    /**
     * Starts the fallback timer, then asks the location manager for one fix, and whichever comes
     * first wins. A fix cancels the timer through removeTimeoutCallback, and a null location runs
     * the failure runnable directly. The annotation only suppresses the permission lint; no
     * permission check is made here.
     */
    @SuppressLint("MissingPermission")
    private fun fetchLocation(
        successAction: (Location) -> Unit,
        failureActionRunnable: Runnable
    ) {
        CrashlyticsLogger.debug("fetchLocation called")
        locationSelectionViewModel.startFetchLocationTimeout(failureActionRunnable)
        calteriaLocation.fetchLocation(
            LOCATION_FRAGMENT_CLASS_NAME,
            false,
            object : LocationReceiver {
                override fun onLocationReceived(location: Location?) {
                    locationSelectionViewModel.removeTimeoutCallback()
                    // The block runs only once the fragment's lifecycle is at least CREATED, and
                    // it is cancelled when the fragment is destroyed.
                    lifecycleScope.launchWhenCreated {
                        if (location != null) {
                            successAction(location)
                        } else {
                            failureActionRunnable.run()
                        }
                    }
                }
            },
            LOCATION_FETCH_TIMEOUT
        )
    }

    /**
     * Used for the first load. A fix loads the map at that point; a timeout or a null fix runs
     * loadMapTimeoutRunnable, which loads the map at currentLocationLatLng instead.
     */
    private fun fetchLocationAndLoadMap() {
        CrashlyticsLogger.debug("fetchLocationAndLoadMap called")
        fetchLocation(
            {
                locationSelectionViewModel.loadMapAsync(
                    LatLng(
                        it.latitude,
                        it.longitude
                    )
                )
            },
            loadMapTimeoutRunnable
        )
    }

    /**
     * Used to recenter. A fix moves the already loaded map to DEFAULT_MAP_ZOOM_LEVEL without
     * animation, and the fallback only logs.
     */
    private fun fetchLocationAndMoveCamera() {
        CrashlyticsLogger.debug("fetchLocationAndMoveCamera called")
        fetchLocation(
            {
                map.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            it.latitude,
                            it.longitude
                        ),
                        DEFAULT_MAP_ZOOM_LEVEL
                    )
                )
            },
            moveCameraViaSearchTimeoutRunnable
        )
    }

    /**
     * Pillion flows get pickup or drop wording by type. Every other case, including a pillion flow
     * with any other type, keeps the generic confirm text.
     */
    private fun getConfirmLocationActionButtonText(): String {
        var confirmLocationText = getString(R.string.map_confirm_location)
        if (isPillionAddress) {
            if (type == "PICKUP") {
                confirmLocationText =
                    getString(R.string.confirm_pickup)
            } else if (type == "DELIVER") {
                confirmLocationText =
                    getString(R.string.confirm_drop)
            }
        }
        return confirmLocationText
    }

    /**
     * Builds a high-accuracy request with a 5000 ms interval and a 2000 ms fastest interval and
     * wraps it in a settings request. The returned task reports whether the device settings can
     * satisfy it. requireActivity throws when the fragment is detached, so callers must run while
     * it is attached.
     */
    private fun getLocationSettingsTask(): Task<LocationSettingsResponse>? {
        val locationRequest = LocationRequest.create()

        locationRequest?.apply {
            interval = 5000
            fastestInterval = 2000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val builder = locationRequest?.let {
            LocationSettingsRequest.Builder()
                .addLocationRequest(it)
        }

        val client: SettingsClient = LocationServices.getSettingsClient(requireActivity())
        return builder?.build()?.let {
            client.checkLocationSettings(it)
        }
    }

    /**
     * Needs an attached activity, because requireActivity throws otherwise.
     */
    private fun hideKeyboardFromView(currentView: View) {
        val imm: InputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentView.windowToken, 0)
    }


    /**
     * Switches the save-as tag UI and writes selectedAddress.tag. home and office highlight one of
     * views i and L, store HOME or OFFICE, and show F while hiding z and M. others resets both,
     * shows z and M, focuses z, and empties the tag only when it was HOME or OFFICE, so a custom
     * tag is kept. default resets everything and clears the text of z. Any other string does
     * nothing.
     */
    private fun highlightTagForSaveAsView(tag: String) {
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

    /**
     * Wires every form watcher and click handler; onViewCreated calls it once, after the binding
     * exists. The listeners write straight into selectedAddress, so while no address is selected
     * the safe calls drop what is typed.
     */
    private fun initInputFieldListeners() {
        configPreferences.getAddressFormAbConfig()?.apply {
            if (isFloorNumberMandatory) {
                // Only when the config makes the floor mandatory: clearing view g disables the
                // button at once, and filling it runs the full check again.
                binding.g.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(editable: Editable?) {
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

        // Non-blank text in view l is stored trimmed as completeAddress and runs validation again;
        // blank text disables the button. The hint color of view m follows the same split.
        binding.l.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val isCompleteAddressAdded = editable != null && editable.trim().isNotEmpty()
                if (isCompleteAddressAdded) {
                    selectedAddress?.completeAddress = editable?.trim().toString()
                    enableDisableNextIfCompleteAddValidated()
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

        // Non-blank text in view u becomes completeInstructions. Clearing it leaves the last
        // stored value in selectedAddress and only changes the color of view v.
        binding.u.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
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

                // With manual entry on, the text in view p must keep the R.string._91 prefix. If
                // the text lacks it, setText resets it to the bare prefix. That setText runs this
                // watcher again, which now finds the prefix and only places the cursor, so the
                // reset does not loop.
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

        // View C turns the button on or off by blank versus non-blank text alone, replacing
        // whatever enableDisableNextIfCompleteAddValidated decided last.
        binding.C.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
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

        // Opens the contact choice sheet and hides the tapped view until the click handler on view
        // j shows it again.
        binding.o.setOnClickListener {
            openContactsBottomSheetDialog()
            it.setVisibleOrGone(false)
        }

        // Clears the chosen contact. View o reappears only if the contact was not typed manually,
        // because the flag is read before it is reset.
        binding.j.setOnClickListener {
            selectedAddress?.contactDetails = null
            binding.o.setVisibleOrGone(!isManualContactClicked)
            isManualContactClicked = false
            binding.p.setText("")
            it.visibility = View.GONE
        }

        // The tag buttons are wired last; each handler calls highlightTagForSaveAsView with its
        // own key.
        onhomeTagClicked()
        onofficeTagClicked()
        onOthersTagClicked()
    }

    /**
     * Picks the page-source label from the prefill and edit flags and reports it to the activity
     * view model. logSaveEditAddressClickedAnalytics later reads it back through
     * getLocationPageSource.
     */
    private fun initPageSourceAnalytics() {
        val dataFrom = when {
            preFilledAddress == null -> {
                LOCATION_PAGE_SOURCE_MAP
            }
            editExisting -> {
                LOCATION_PAGE_SOURCE_EDIT
            }
            else -> {
                LOCATION_PAGE_SOURCE_SEARCH
            }
        }
        isActivityLocationModelInitialized {
            activityLocationViewModel.setLocationPageSource(dataFrom)
        }
    }

    /**
     * In the verify flow, both throttled click targets open the location chooser.
     */
    private fun initVerifyFlowUIChanges() {
        binding.b.f.clickWithThrottle {
            openLocationChooserActivity()
        }
        binding.c.f.clickWithThrottle {
            openLocationChooserActivity()
        }
    }

    /**
     * Runs the block only after onCreate has assigned activityLocationViewModel. Calls made before
     * that are dropped silently, not queued. Most hand-offs to the activity go through here.
     */
    internal fun isActivityLocationModelInitialized(function: (SelectLocationOnMapViewModel) -> Unit) {
        if (this::activityLocationViewModel.isInitialized) {
            function.invoke(activityLocationViewModel)
        }
    }

    // ===================================================================================================================== // LOG
    // ANALYTICS
    private fun logConfirmLocationClickedAnalytics() {
        // Pillion flows first log their own confirm event; then every flow logs the pin-next event
        // when an address exists. renderUiState calls this on each render of the form and confirm
        // states, so a re-render logs again.
        if (isPillionAddress) {
            pillionConfirmDropClicked(
                selectedAddress?.toString(),
                selectedAddress?.lat,
                selectedAddress?.lng,
                taskIdForPillion
            )
        }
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

    /**
     * Adds, as the string true or false, whether serviceabilityType equals LOW, under the key
     * is_calteria_operating_in_the_location.
     */
    private fun logCurrentLocationClicked(fullAddress: Addresses) {
        val eventMap = getEventMeta(fullAddress.lat, fullAddress.lng, pageId, source, fullAddress.address_line).toMutableMap()
        val isLowServiceable = "LOW" == fullAddress.serviceabilityType
        eventMap["is_calteria_operating_in_the_location"] = isLowServiceable.toString()
        Analytics.logEvent("location_search_map_pin_clicked", eventMap)
    }

    /**
     * Logged on every geocode success. initial_lat and initial_lng come from the prefilled address
     * and are null when there is none.
     */
    private fun logPinLocationMoved(fullAddress: Addresses) {
        val eventMap = getEventMeta(fullAddress.lat, fullAddress.lng, pageId, source, fullAddress.address_line).toMutableMap()
        eventMap["initial_lat"] = preFilledAddress?.lat
        eventMap["initial_lng"] = preFilledAddress?.lng
        Analytics.logEvent("map_location_pin_moved", eventMap)
    }

    private fun logRecentSearchClicked(fullAddress: Addresses) {
        val eventMap = getEventMeta(fullAddress.lat, fullAddress.lng, pageId, source, fullAddress.address_line)
        Analytics.logEvent("location_search_recent_address_clicked", eventMap)
    }

    /**
     * Logs only when an address exists. addType stays empty if the activity view model is not set
     * yet. The contact field joins name and phone with a space and trims the ends, so an empty
     * name leaves just the phone number.
     */
    private fun logSaveEditAddressClickedAnalytics() {
        if (selectedAddress != null) {
            var addType = ""

            isActivityLocationModelInitialized {
                addType = it.getLocationPageSource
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

    /**
     * Converts contact rows into ContactInfo and skips null rows. Each entry gets the row's phone
     * and type, with false as the third argument.
     */
    fun mapContactDetailsToContactInfo(list: List<ContactDetails?>): MutableList<ContactInfo> {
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
     * Wraps removeTimeoutCallbacks in a FetchLocationTimeoutActionState; renderUiState runs the
     * wrapped action when that state arrives.
     */
    private fun moveCameraViaSearchTimeoutRunnableListener(newLocation: NewLocationSelectionFragment) {
        newLocation.locationSelectionViewModel.executeTimeoutAction(
            FetchLocationTimeoutActionState {
                newLocation.removeTimeoutCallbacks()
            }
        )
    }

    /**
     * Shows a confirm dialog first. On yes, the delete flow starts in a coroutine that waits until
     * the fragment is resumed; on no, it only logs.
     */
    private fun onDeleteClicked(otherLocation: Addresses) {
            AlertDialogHelper.showConfirmDialog(
                activity, getString(R.string.delete_location),
                getString(R.string.are_you_sure_you_want_to_delete_location), "",
                getString(R.string.delete_in_caps)
            ) { isPositive ->
                if (isPositive) {
                   lifecycleScope.launchWhenResumed {
                        deleteClickedFlow(this@NewLocationSelectionFragment, otherLocation)
                    }
                } else {
                    CrashlyticsLogger.log("location deletion happening when app is not in resumed state")
                }
            }
    }

    /**
     * Tapping others switches the tag UI and, when a tag is mandatory, disables the button until
     * text is typed. The clear handler is attached again on each tap, and setOnClickListener
     * replaces the previous handler.
     */
    private fun onOthersTagClicked() {

        binding.othersTagView.setOnClickListener {
            if (saveAsMandatory) disableBottomActionButton()
            highlightTagForSaveAsView("others")

            binding.clearOthersTagButton.setOnClickListener {
                // Posted so that it runs after the synchronous watcher call caused by the setText
                // below, which leaves the full validation with the final say.
                binding.bottomActionButton.post {
                    enableBottomActionButton()
                    enableDisableNextIfCompleteAddValidated()
                }
                selectedAddress?.tag = ""
                binding.codeInput.setText("")
                binding.othersTagDefaultIcon.visibility = View.VISIBLE
                binding.codeInput.visibility = View.GONE
                binding.clearOthersTagButton.visibility = View.GONE
            }

        }

        // Every change writes the tag to selectedAddress (untrimmed when non-blank, empty
        // otherwise), runs validation again and changes the color of othersTagText.
        binding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                selectedAddress?.tag = if (editable?.trim()?.isNotEmpty()!!) editable.toString() else ""
                enableDisableNextIfCompleteAddValidated()

                if (editable?.trim()?.isNotEmpty() == true) {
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

    /**
     * Both tag listeners set the tag and then run validation again, because saveAsMandatory makes
     * the tag part of the button rule.
     */
    private fun onHomeTagClickedListener(newLocation: NewLocationSelectionFragment, it: View) {
        newLocation.highlightTagForSaveAsView("home")
        newLocation.enableDisableNextIfCompleteAddValidated()
    }

    private fun onOfficeTagClickedListener(newLocation: NewLocationSelectionFragment, it: View) {
        newLocation.highlightTagForSaveAsView("office")
        newLocation.enableDisableNextIfCompleteAddValidated()
    }

    /**
     * Builds a new sheet on each call and keeps it in dialog for closeContactBottomSheetDialog.
     * Every option closes the sheet. The self-number option passes SetContactFromPrefs to the
     * activity view model, the phone book option passes SetOpenPhoneBook, manual entry fills in
     * the prefix and focuses the field, and textThree only closes the sheet.
     */
    private fun openContactsBottomSheetDialog() {
        // This local value shadows the class property. Lines using `this.pref` read the property,
        // and both come from UserSession.getInstance().
        val pref = UserSession.getInstance()

        val contactBottomSheetBinding = TextGroupBinding.inflate(layoutInflater, null, false)

        val contentView = contactBottomSheetBinding.root

        dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)

        // Back presses and outside touches cannot dismiss it, and hiding is turned off, so the
        // user has to tap one of the options.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(contentView)

        val bottomSheetBehavior = BottomSheetBehavior.from(contentView.parent as View)

        bottomSheetBehavior.isHideable = false

        val contactNumber = getString(R.string.use_my_number, this.pref.phoneNumber)

        // Config can hide the self-number option. When a number exists, the text and click handler
        // are still set below, on a view that stays gone.
        if (ConfigPreferences.isSelfContactHidden()) {
            contactBottomSheetBinding.textFive.visibility = View.GONE
        }

        if (pref.phoneNumber.isNotNullAndNotEmpty()) {
            contactBottomSheetBinding.textFive.text = contactNumber
            contactBottomSheetBinding.textFive.setOnClickListener {
                    isActivityLocationModelInitialized(SetContactFromPrefs(this))
                    closeContactBottomSheetDialog()
                    binding.thirdInput.setText("")
                    binding.contactDetailsEmptyState.visibility = View.VISIBLE
                    binding.contactDetailsList.visibility = View.VISIBLE
            }
        }

        contactBottomSheetBinding.textFour.setOnClickListener {
                isActivityLocationModelInitialized(SetOpenPhoneBook)
                closeContactBottomSheetDialog()
        }

        contactBottomSheetBinding.textThree.setOnClickListener {
                closeContactBottomSheetDialog()
        }

        // The manual flag is set before the prefix is written, so any watcher that reads
        // isManualContactClicked already sees it as true.
        contactBottomSheetBinding.textOne.setOnClickListener {
                isManualContactClicked = true
                closeContactBottomSheetDialog()
                binding.thirdInput.setText(R.string.default_prefix)
                binding.thirdInput.moveCursorToEnd()
                binding.contactDetailsEmptyState.visibility = View.GONE
                binding.contactDetailsList.visibility = View.VISIBLE
                binding.thirdInput.requestFocus()
                CalteriaUtils.toggleKeyboard(context)
        }

        dialog.show()
    }

    /**
     * Starts the chooser for a result with CHANGE_LOCATION_REQUEST_CODE. It passes the current
     * selection as the reference point, and a new empty LocationChooserAnalyticsData when none was
     * supplied.
     */
    fun openLocationChooserActivity() {
        LocationChooserActivity.startForResult(
            Either.Left(requireActivity()),
            "USER",
            "HOMEPAGE",
            CHANGE_LOCATION_REQUEST_CODE,
            pageId,
            null,
            analyticsData = analyticsData ?: LocationChooserAnalyticsData(),
            referenceLocationPoint = selectedAddress?.location
        )
    }

    /**
     * location_type is drop for DELIVER and pickup for any other type.
     */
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
     * Takes the serviceable address as the new selection. A non-null address gets the flow type,
     * the location type, the prefilled id (null for a new address) and the trimmed building and
     * floor text, and is then passed to the activity view model through SaveSelectedLocation. A
     * null address cancels and finishes the activity.
     */
    private fun reduceToNetworkSuccess(selectedAddress: Addresses?) {
        this.selectedAddress = selectedAddress
        if (selectedAddress.isNotNull()) {
            selectedAddress?.type = type
            selectedAddress?.locationType = locationTypeValue
            selectedAddress?.id = preFilledAddress?.id
            selectedAddress?.buildingName = binding.buildingNameET.text.toString().trim()
            selectedAddress?.floorNumber = binding.floorNumberET.text.toString().trim()

                isActivityLocationModelInitialized(SaveSelectedLocation(selectedAddress!!, this))
        } else {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }

    }

    /**
     * Handles a parsed server error from the serviceability check. In a DELIVER flow, a
     * DifferentCityError first switches the screen state. Then OthersErrorHandlerUtil shows the
     * error by its title with the extras, and each callback maps a button to navigation or
     * analytics. A null error does nothing.
     */
    private fun reduceToProperErrorMessage(
        serverError: ServerErrorResponse.ServerError?,
        otherLocation: Addresses,
        extras: AnalyticsExtras
    ) {
        serverError?.let {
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

                    // Accepting the close-by suggestion continues as if the check had passed,
                    // sending otherLocation through successState.
                    override fun closeByLocationPositive() {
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

                    // Declining cancels and finishes the activity through setActivityResult.
                    override fun closeByLocationNegative() {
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


    /**
     * Removes every pending runnable from the timeout handler; a null token means all of them.
     * Called on stop and for StopFetchLocationTimeoutState.
     */
    private fun removeTimeoutCallbacks() {
        if (fetchLocationTimeoutHandler.isNotNull()) {
            fetchLocationTimeoutHandler.removeCallbacksAndMessages(null)
        }
    }


    /**
     * Shows the map and its controls, then wires camera events to the view model: moves call
     * onCameraMove and idles call onCameraIdle. Map taps are cleared. When a target is given, the
     * camera moves there without animation.
     */
    private fun renderEmptyMap(map: GoogleMap, lng: LatLng?) {
        binding.locationMapView.visibility = View.VISIBLE
        binding.mapControlsContainer.visibility = View.VISIBLE
        showOnlyBottomActionBtn()
        map.setContentDescription("Map for selecting location.")
        try {
            // the map's own my-location button is a sibling of the view with id 1
            val mapView: View? = binding.locationMapView.findViewById(Integer.parseInt("1"))
            val locationButton =
                (mapView?.parent as? View)?.findViewById<View>(Integer.parseInt("2")) as? ImageView
            locationButton?.let {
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
            CrashlyticsLogger.infoTagged(TAG, "OnCameraIdleListener ++++" )
            locationSelectionViewModel.onCameraIdle()

        }

        // Returning false keeps the map's default my-location behavior after the GPS check has
        // started.
        map.setOnMyLocationButtonClickListener {
            CrashlyticsLogger.infoTagged(
                TAG, "OnMyLocationButtonClickListener ++++" )
            checkGpsAndPrompt()
            false
        }

        lng?.let {
            //move map to last updated location
            val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngZoom(lng, DEFAULT_MAP_ZOOM_LEVEL)
            map.moveCamera(cameraUpdate)
        }



    }


    /**
     * Draws the address details form from the state's fields, then calls
     * enableDisableNextIfCompleteAddValidated, which has the last say on the button. Whether the
     * floor field shows, and the prefix on its hint, follow remote config. A stored ignoreTag is
     * selected again by clicking the matching tag button, so the normal tag handlers update
     * selectedAddress.
     */
    @SuppressLint("SetTextI18n")
    private fun renderCompleteAddressSelectionUI(state: CompleteAddressSelectionState) {
        binding.completeAddressLayout.visibility = View.VISIBLE
        binding.howToReachLayout.visibility = View.VISIBLE
        binding.addressFieldsLayout.visibility = View.VISIBLE
        binding.promoFrame.setVisibility(!ConfigPreferences.shouldHideSaveTag())
        binding.bottomActionButton.visibility = View.VISIBLE
        binding.buildingNameLayout.visibility = View.VISIBLE

        // 20 dp of padding, converted to pixels for the card's density.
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
        binding.firstFrame.visibility =
            if (configPreferences.getAddressFormAbConfig()?.enableFloorNumber == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        val floorPlaceholderText =
            resources.getString(R.string.floor_number)
        // A mandatory floor gets "* " in front of its hint.
        if (configPreferences.getAddressFormAbConfig()?.isFloorNumberMandatory == true) {
            binding.floorNumberInputLayout.hint = "* $floorPlaceholderText"
        } else {
            binding.floorNumberInputLayout.hint = floorPlaceholderText
        }
        binding.pinnedAddressCard.contentLayout.visibility = View.GONE

        cancelAnimations()
        updateAppBarTitle(getString(R.string.add_address_details_text))
        state.mapInputFieldsContainerState.apply {
            binding.completeAddressInput.setText(completeAddress)
            if (binding.completeAddressInput.text == null || binding.completeAddressInput.text?.isEmpty() == true) {
                disableBottomActionButton()
            } else {
                enableBottomActionButton()
            }
            binding.howToReachInput.setText(howToReach)
            binding.buildingNameInput.setText(buildingName)
            binding.floorNumberInput.setText(floorNumber)
            // A contact with a phone number is shown as name plus phone and copied into
            // selectedAddress with a trimmed phone and an empty third field. Otherwise the contact
            // row is cleared and hidden.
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

        // Non-empty window text shows the window with a change label, not the text itself.
        if (state.mapAddressWindowState.text.isEmpty()) {
            binding.mapAddressWindow.visibility = View.GONE
        } else {
            binding.mapAddressWindow.visibility = View.VISIBLE
            binding.mapAddressWindowActionText.text = this.getString(R.string.cmn_change)
        }
        binding.mapOverlay.visibility = View.GONE

    }

    /**
     * While the map is dragged, the button reads confirm but is disabled and the window and helper
     * are blank, so no stale address can be confirmed mid-move.
     */
    private fun renderCameraMove() {
        val	actionButtonStates = ConfirmLocationButtonState(
            text = getConfirmLocationActionButtonText(),
            isEnabled = false,
            null
        )

        locationSelectionViewModel.setUpPinSelectionState(
            MapAddressWindowState(text=""),
            HelperWindowState(text = "", null) ,
            MapControlsState(true),
            actionButtonStates
        )
    }





    /**
     * Runs on each idle. The first idle with a prefilled address geocodes its coordinates, or
     * draws it directly when it has no latLngObject. After that, a new target is geocoded and
     * remembered, and an unchanged target is sent to the activity view model's fetchAdress.
     * Example: with the current point at (0,0), an idle at (10.0, 20.0) calls fetchAddress and
     * stores (10.0, 20.0); another idle at the same point goes to fetchAdress.
     */
    private fun renderCameraIdle() {
        clearInputFieldFocus()
        if (isFirstTimeAddress && preFilledAddress != null) {
            isFirstTimeAddress = false
            preFilledAddress?.location?.latLngObject?.let {
                locationSelectionViewModel.fetchAddress(it)
            } ?: run {
                renderFetchAddressSuccessState(preFilledAddress!!)
            }
        } else if(currentLocationLatLng.latitude != map.cameraPosition.target.latitude ||
            currentLocationLatLng.longitude != map.cameraPosition.target.longitude ) {
            locationSelectionViewModel.fetchAddress(map.cameraPosition.target)
            currentLocationLatLng = map.cameraPosition.target
        }
        else{
            isActivityLocationModelInitialized {
                it.fetchAdress(map.cameraPosition.target)
            }
        }

    }

    /**
     * Shows the loading shimmer on the pinned card and hides the form parts while geocoding runs.
     */
    private fun renderFetchAddressLoadingState() {
        binding.addressLoadingView.visibility = View.VISIBLE
        binding.loadingOverlay.visibility = View.VISIBLE
        binding.mapAddressWindow.visibility = View.VISIBLE
        binding.mapOverlay.visibility = View.GONE
        binding.completeAddressCard.contentLayout.visibility = View.GONE
        binding.buildingNameLayout.visibility = View.GONE
        binding.firstFrame.visibility = View.GONE


        binding.pinnedAddressCard.apply {
            contentLayout.visibility = View.VISIBLE
            tvAddressTitle.text = getString(R.string.location_selection_error_sw)
            tvAddressTitle.visibility = View.VISIBLE
            titleText.visibility = View.INVISIBLE
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmer()
        }


    }

    /**
     * On geocode failure, hides all form parts and resets to a disabled confirm state with the
     * failure and adjust texts.
     */
    private fun renderFetchAddressFailureState() {
        binding.loadingOverlay.visibility = View.GONE
        binding.bottomActionButton.visibility = View.VISIBLE
        binding.mapAddressWindow.visibility = View.VISIBLE
        binding.completeAddressLayout.visibility = View.GONE
        binding.howToReachLayout.visibility = View.GONE
        binding.addressFieldsLayout.visibility = View.GONE
        binding.promoFrame.visibility = View.GONE
        binding.additionalDetailsLayout.visibility = View.GONE
        binding.buildingNameLayout.visibility = View.GONE
        binding.firstFrame.visibility = View.GONE

        val actionButtonStates = ConfirmLocationButtonState(
            text = getConfirmLocationActionButtonText(),
            isEnabled = false,
            null
        )
        locationSelectionViewModel.setUpPinSelectionState(
            MapAddressWindowState(getString(R.string.map_address_loading_failed)),
            HelperWindowState(getString(R.string.move_adjust_location), null),
            MapControlsState(
                true
            ), actionButtonStates
        )
    }

    /**
     * Shows a geocoded address on the pinned card and builds the pin state. A null, empty or LOW
     * serviceability gives a disabled out-of-coverage button. Otherwise the button state carries
     * an action that adopts the address, and renderPinSelectionState runs that action at once
     * because the state is enabled, so selectedAddress follows each successful geocode.
     */
    internal fun renderFetchAddressSuccessState(addresses: Addresses) {
        binding.loadingOverlay.visibility = View.GONE
        binding.bottomActionButton.visibility = View.VISIBLE
        binding.mapAddressWindow.visibility = View.VISIBLE
        binding.completeAddressLayout.visibility = View.GONE
        binding.howToReachLayout.visibility = View.GONE
        binding.addressFieldsLayout.visibility = View.GONE
        binding.promoFrame.visibility = View.GONE
        binding.additionalDetailsLayout.visibility = View.GONE
        binding.buildingNameLayout.visibility = View.GONE
        binding.firstFrame.visibility = View.GONE

        binding.pinnedAddressCard.apply {
            contentLayout.visibility = View.VISIBLE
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
                    isEnabled = false
                )
            } else {
                ConfirmLocationButtonState(
                    text = getConfirmLocationActionButtonText(),
                    isEnabled = true
                ) {
                    // When editing, the id and, if the address line is unchanged,
                    // user_edited_address are copied from the old selection onto the new object.
                    // The assignment below points to that same object, so both values persist.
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
                    // The contact comes from the prefilled address, or is null, and replaces any
                    // contact the geocoded object carried.
                    val contactDetails1: ContactDetails? = preFilledAddress?.contactDetails
                    selectedAddress = addresses
                    selectedAddress?.contactDetails = contactDetails1
                }

            }
        if (!cleverTapEventLogged) {
            if ("CURRENT_LOCATION" == analyticsType) {
                logCurrentLocationClicked(addresses)
            } else if ("RECENT_SEARCH" == analyticsType) {
                logRecentSearchClicked(addresses)
            }
            cleverTapEventLogged = true
        }
        logPinLocationMoved(addresses)
        // The window text uses address_line with !!, so a geocode result without a line throws
        // here.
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

    /**
     * Business pickup form: hides the pin prompts, shows the selected address on a padded card
     * with the correctness message, clears the apartment field, and applies the state's map
     * controls and button label.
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

            val verticalPadding = CalteriaUtils.dpToPxRounded(20, subLayout.contentLayout.context)

            cancelAnimations()

            subLayout.contentLayout.run {
                setPadding(0, verticalPadding, 0, verticalPadding)
                visibility = View.VISIBLE
                setBackground(R.drawable.selection_label_background, "#F5FFF7", "#F5FFF7")
            }

            subLayout.tvAddressTitle.showWhenDataIsAvailable(selectedAddress?.displayName)
            subLayout.titleText.text = selectedAddress?.address_line

            addressLabel.visibility = View.VISIBLE
            addressText.text = HtmlCompat.fromHtml(getString(R.string.address_correct_msg), 0)
            val reachCustomer = getString(R.string.add_address_details_text)
            updateAppBarTitle(reachCustomer)

            apartmentInput.text = null
            actionButton.text = state.actionButtonStates.text
            setMapControls(state.mapControls.showMapControls)

            if (state.mapAddressWindowState.text.isEmpty()) {
                mapAddressWindow.visibility = View.GONE
            } else {
                mapAddressWindow.visibility = View.VISIBLE
                mapAddressText.text = state.mapAddressWindowState.text
            }

            helperText.visibility = View.GONE
        }
    }

    /**
     * The window text depends on type and the pillion flag; the state's own text only decides
     * whether the window shows. An enabled button state has its action invoked right away during
     * rendering, not on tap.
     */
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
                actionButtonStates.action?.invoke()
            } else {
                actionButton.isEnabled = false
                actionButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.disabled_button_background)
            }
        }
    }

    /**
     * Single dispatcher for the fragment view model's states; unknown states are ignored. The form
     * states also log confirm analytics. The five confirm states call checkServiceability on the
     * activity view model with the current address and flags, and three of them also log.
     */
    private fun renderUiState(viewState: AddressSelectionUiState) {
        Logger.log("renderUiState called, params: viewState: $viewState")
        when (viewState) {
            is LoadingState -> {
                Logger.logWithTag(TAG, "LoadingState is : ${viewState.showLoading}")
                binding.loadingView.visibility = if (viewState.showLoading) View.VISIBLE else View.GONE
            }
            is PermissionCheckState -> {
                Logger.logWithTag(TAG, "PermissionCheckState")
                triggerCheckLocationPermission()
            }
            is FetchLocationAndLoadMapState -> {
                Logger.logWithTag(TAG, "FetchLocationAndLoadMapState")
                fetchLocationAndLoadMap()
            }
            is LoadMapAsyncState -> {
                Logger.logWithTag(TAG, "LoadMapAsyncState")
                // The map arrives asynchronously; only then are the controls, listeners and marker
                // animation set up and the loading view hidden.
                binding.mapView.getMapAsync {
                    map = it
                    setMapControls(true)
                    locationSelectionViewModel.hideLoading()
                    renderEmptyMap(it, viewState.latLng)
                    setupMarkerDropAnimation()
                }
            }
            is MapDraggingState -> {
                Logger.logWithTag(TAG, "MapDraggingState")
                renderCameraMove()
            }
            is MapIdleState -> {
                Logger.logWithTag(TAG, "MapIdleState")
                renderCameraIdle()
            }
            is FetchAddressLoadingState -> {
                Logger.logWithTag(TAG, "FetchAddressLoadingState")
                renderFetchAddressLoadingState()
                // Each geocode start also feeds mapListenerFlow, which passes the point on after a
                // 1 s quiet period.
                emitNewLatLng(LatLng(viewState.latLng.latitude, viewState.latLng.longitude))
            }
            is FetchAddressSuccessState -> {
                Logger.logWithTag(TAG, "FetchAddressSuccessState")
                renderFetchAddressSuccessState(viewState.addresses)
                // From here on, confirm analytics report reverse geocode as the source.
                locationSourceApi = LOCATION_SOURCE_API_REV_GEO
            }
            is FetchAddressFailureState -> {
                Logger.logWithTag(TAG, "FetchAddressFailureState")
                renderFetchAddressFailureState()
            }
            is FetchLocationAndMoveCameraState -> {
                Logger.logWithTag(TAG, "FetchLocationAndMoveCameraState")
                fetchLocationAndMoveCamera()
            }
            is PinSelectionState -> {
                Logger.logWithTag(TAG, "PinSelectionState")
                renderPinSelectionState(
                    mapAddressWindowState = viewState.mapAddressWindowState,
                    helperWindowState = viewState.movePinToAdjust,
                    actionButtonStates = viewState.actionButtonStates
                )
            }
            is CompleteAddressSelectionState -> {
                Logger.logWithTag(TAG, "CompleteAddressSelectionState")
                renderCompleteAddressSelectionUI(viewState)
                logConfirmLocationClickedAnalytics()
            }
            is OtherStoresSelectionState -> {
                Logger.logWithTag(TAG, "OtherStoresSelectionState")
                renderOtherStoresSelectionState(
                    state = viewState
                )
                logConfirmLocationClickedAnalytics()
            }
            is GuestLocationState -> {
                Logger.logWithTag(TAG, "GuestLocationState")
                isActivityLocationModelInitialized {
                    it.checkServiceability(
                        addresses = selectedAddress,
                        location = address,
                        type = type,
                        checkForCloseByLocation = checkForCloseByLocation,
                        serviceabilityAPI = serviceabilityAPI
                    )
                    logConfirmLocationClickedAnalytics()
                }
            }
            is UserPartnerChatShareLocationState -> {
                Logger.logWithTag(TAG, "UserPartnerChatShareLocationState")
                isActivityLocationModelInitialized {
                    it.checkServiceability(
                        addresses = selectedAddress,
                        location = address,
                        type = type,
                        checkForCloseByLocation = checkForCloseByLocation,
                        serviceabilityAPI = serviceabilityAPI
                    )
                    logConfirmLocationClickedAnalytics()
                }
            }
            is PillionLocationState -> {
                Logger.logWithTag(TAG, "PillionLocationState")
                isActivityLocationModelInitialized {
                    it.checkServiceability(
                        addresses = selectedAddress,
                        location = address,
                        type = type,
                        checkForCloseByLocation = checkForCloseByLocation,
                        serviceabilityAPI = serviceabilityAPI
                    )
                    logConfirmLocationClickedAnalytics()
                }
            }
            is OtherStoresLocationState -> {
                Logger.logWithTag(TAG, "OtherStoresLocationState")
                isActivityLocationModelInitialized {
                    it.checkServiceability(
                        addresses = selectedAddress,
                        location = address,
                        type = type,
                        checkForCloseByLocation = checkForCloseByLocation,
                        serviceabilityAPI = serviceabilityAPI
                    )
                }
            }
            is CompleteAddressState -> {
                Logger.logWithTag(TAG, "CompleteAddressState")
                isActivityLocationModelInitialized {
                    it.checkServiceability(
                        addresses = selectedAddress,
                        location = address,
                        type = type,
                        checkForCloseByLocation = checkForCloseByLocation,
                        serviceabilityAPI = serviceabilityAPI
                    )
                }
            }
            is StartFetchLocationTimeoutState -> {
                Logger.logWithTag(TAG, "StartFetchLocationTimeoutState")
                Logger.log("Sending timeout notif to handler at ${System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10)}")
                // Posts the failure runnable 10000 ms ahead on the main handler.
                // StopFetchLocationTimeoutState or onStop removes it.
                fetchLocationTimeoutHandler.postDelayed(
                    viewState.failureActionRunnable,
                    TimeUnit.SECONDS.toMillis(10)
                )
            }
            is StopFetchLocationTimeoutState -> {
                Logger.logWithTag(TAG, "StopFetchLocationTimeoutState")
                removeTimeoutCallbacks()
            }
            is FetchLocationTimeoutActionState -> {
                Logger.logWithTag(TAG, "FetchLocationTimeoutActionState")
                // Runs the wrapped action, such as the callback removal built by
                // moveCameraViaSearchTimeoutRunnableListener.
                viewState.action.invoke()
            }
            else -> {}
        }
    }

    /**
     * Finishes the activity on every path. RESULT_OK with an address sets the flow fields on it
     * and sends it through setSendResult; non-blank apartment text first overwrites the apartment,
     * tag and street. Every other case sets RESULT_CANCELED.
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
                selectedAddress!!.locationType = locationTypeValue
                selectedAddress!!.type = type

                isActivityLocationModelInitialized {
                    it.setSendResult(selectedAddress)
                }
            } else {
                activity?.setResult(Activity.RESULT_CANCELED)
            }
        } else {
            activity?.setResult(Activity.RESULT_CANCELED)
        }

        activity?.finish()
    }

    //region Map

    private fun setMapControls(showMapControls: Boolean) {
        // Zoom buttons stay off whatever the flag says; gestures and the my-location layer follow
        // the flag. Setting the layer throws SecurityException when location permission is
        // missing, and that is caught and logged.
        CrashlyticsLogger.verbose(
            "setMapControls called, params: showMapControls: $showMapControls"
        )
        map.apply {
            CrashlyticsLogger.verbose(
                "setMapControls called, set zoom controls to $showMapControls"
            )
            uiSettings.isZoomControlsEnabled = false
            CrashlyticsLogger.verbose(
                "setMapControls called, set gesturesEnabled  to $showMapControls"
            )
            uiSettings.setAllGesturesEnabled(showMapControls)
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

    /**
     * Hides the shimmer layer, then plays the drop animation on the marker. When it ends, the
     * shimmer and the looping bounce begin.
     */
    private fun setupMarkerDropAnimation() {
        binding.markerDropShimmerLay.alpha = 0f
        markerBounceAnimation?.let {
            it.interpolator = DecelerateInterpolator()
            it.setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation) {
                    super.onAnimationEnd(animation)
                    setupShimmerAndBounceAnimation()
                }
            })
        }
        binding.dropMarker.startAnimation(markerBounceAnimation)
    }

    /**
     * The bounce listener resets and restarts the same animation each time it ends, looping until
     * onDestroyView clears the listener and cancels it.
     */
    private fun setupShimmerAndBounceAnimation() {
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


    internal fun showLocationBottomSheetError(
        actionButton: ActionButton,
        negativeActionButton: ActionButton
    ) {
        // The dialog is shown before it is configured. The title and image are fixed, both buttons
        // come from the caller, and the dismiss button is hidden, so the user has to choose one of
        // them.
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

    /**
     * Map-only layout: the root and the input parent are shown, while the form cards, labels,
     * divider and secondary content are hidden.
     */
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

    /**
     * Lets the user pick one number for a contact that has several. Done with a choice passes
     * SetContactFromInfo with the contact and name; done without a choice, or cancel, only
     * dismisses.
     */
    internal fun showPersonWithMultipleContacts(
        data: MutableList<ContactInfo>,
        name: String,
    ) {
        val bottomSheetHelper = BottomSheetHelper()
        val contactSelectionView = ContactChooserView().getView(
            requireContext(),
            data,
            object : ContactChooserView.Callbacks {

                override fun onDoneButtonClicked(contactInfo: ContactInfo?) {
                    contactInfo?.let { contact ->
                        isActivityLocationModelInitialized(SetContactFromInfo(contact, name))
                    }
                    dismissContactBottomSheet()
                }

                override fun onCancelButtonClicked() {
                    dismissContactBottomSheet()
                }
            })
        contactListBottomSheet = bottomSheetHelper.show(
            contactSelectionView,
            requireContext(),
            isCancelable = true,
            onDismiss = {
            }
        )
    }
    //endregion

    //region States
    private fun successState(addresses: Addresses) {
        // A guest user with the HOMEPAGE type sends the address at once and skips analytics; this
        // path uses activityLocationViewModel directly, relying on onCreate having set it. The
        // USER location type goes through reduceToNetworkSuccess, and other types finish with
        // RESULT_OK.
        if (isGuestUser && type == "HOMEPAGE") {
            activityLocationViewModel.setSendResult(addresses)
            return
        }
        if ("USER" == locationTypeValue) {
            reduceToNetworkSuccess(addresses)
        } else {
            setActivityResult(Activity.RESULT_OK)
        }
        logSaveEditAddressClickedAnalytics()
    }

    /**
     * Null or empty titles are ignored, so the previous title stays.
     */
    private fun updateAppBarTitle(title: String?) {
        if (title.isNotNullAndNotEmpty()) {
            isActivityLocationModelInitialized {
                it.setAppBarTitle(title.orEmpty())
            }
        }
    }

    /**
     * Only for pillion flows: PICKUP and DELIVER get their own marker drawables, and other types
     * keep the default.
     */
    private fun updatePillionMarker() {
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
    internal fun validateInputDetails(): Boolean {
        // A manually typed number is only checked when it carries the country code prefix
        val phoneNo = isManualContactClicked && binding.etPersonPhNo.text?.let {
            it.startsWith(getString(R.string._91), true)
        } == true
        // For a manual number, the text after the prefix must match mobileNoPattern, and on
        // success it becomes the contact with an empty name. Example: the prefix followed by
        // 9123456789 passes; the prefix followed by 12345 shows the invalid-number toast and
        // returns false.
        if (phoneNo) {
            val contactNo: String? =
                binding.etPersonPhNo.text?.substring(
                    getString(R.string._91).length,
                    binding.etPersonPhNo.text?.length ?: 0
                )
            if (isValidMobileNo(contactNo ?: "")) {
                selectedAddress?.contactDetails =
                    ContactDetails(contactNo?.trim() ?: "", "", "")
            } else {
                isActivityLocationModelInitialized {
                    it.setShowToast(getString(R.string.invalid_contact_number))
                }
                return false
            }
        } else {
            // Otherwise, when the activity view model holds contacts, the first one must have a
            // phone number.
            if (activityLocationViewModel.getContactDetails.value?.peekContent() as List<ContactDetails?>? != null) {
                if (((activityLocationViewModel.getContactDetails.value?.peekContent() as List<ContactDetails?>?)?.size ?: 0) >= 1) {
                    if ((activityLocationViewModel.getContactDetails.value?.peekContent() as List<ContactDetails?>?)!![0]?.phoneNo.isNullOrEmpty()) {
                        isActivityLocationModelInitialized {
                            it.setShowToast(getString(R.string.invalid_contact_number))
                        }
                        return false
                    }
                }
            }
        }

        // The tag is trimmed of spaces and control characters before the duplicate check against
        // ignoreTag. A hit with an empty tag and a non-empty ignoreTag reports an empty tag; any
        // other hit reports the existing tag. Both return false.
        if (CalteriaUtils.isDuplicateTag(selectedAddress?.tag?.trim { it <= ' ' }, ignoreTag)) {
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

    /**
     * Non-null view of _binding, valid only between onViewCreated and onDestroyView.
     */
    internal val binding get() = _binding!!

    private fun isValidMobileNo(mobileNumber: String) = mobileNoPattern.matcher(mobileNumber).matches()
    /**
     * Updates the flow collected in onViewCreated.
     */
    private fun emitNewLatLng(lng: LatLng) {
        mapListenerFlow.value = lng
    }

    /**
     * The sheet may never have been created; then there is nothing to dismiss.
     */
    fun dismissContactBottomSheet() {
        contactListBottomSheet?.dismiss()
    }

    /**
     * Reacts only to RESULT_OK with FETCH_LOCATION_FROM_GPS set to true; the request code is not
     * checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data?.getBooleanExtra("FETCH_LOCATION_FROM_GPS", false) == true) {
                checkStrictGpsAndFetchLocation()
            }
        }
    }

    /**
     * Reads all flow flags and objects from the arguments, using the typed getSerializable on API
     * 33 and later and a safe cast below that. It then gets the activity view model and throws
     * when there is no activity, so later calls to isActivityLocationModelInitialized find it set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            locationTypeValue = it.getString("LOCATION_TYPE", "BUSINESS")
            type = it.getString("TYPE_KEY", "PICKUP")
            editExisting =
                it.getBoolean("EDIT_EXISTING_LOCATION", false)
            saveAsMandatory =
                it.getBoolean("SAVE_AS_MANDATORY", false)
            enableDeleteOption =
                it.getBoolean("ENABLE_DELETE_OPTION", false)
            checkForCloseByLocation = it.getBoolean("checkForCloseByLocation", false)
            shareLocationEnabled = it.getBoolean("type_share_location", false)
            isPillionAddress = it.getBoolean("IS_PILLION_ADDRESS", false)
            taskIdForPillion = it.getString("TASK_ID_FOR_PILLION", null)
            isGuestUser = it.getBoolean("GUEST_USER", false)
            isFromVerifyFlow = it.getBoolean("IS_FROM_VERIFY_FLOW", false)
            analyticsType = it.getString("ANALYTICS_TYPE", null)
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("ADDRESS_TYPE", RedefinedLocation::class.java)
            } else {
                it.getSerializable("ADDRESS_TYPE") as? RedefinedLocation
            })?.also { r ->
                address = r
            }
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    "PRE_FILLED_ADDRESS_TYPE",
                    Addresses::class.java
                )
            } else {
                it.getSerializable("PRE_FILLED_ADDRESS_TYPE") as? Addresses
            })?.also { preAddress ->
                preFilledAddress = preAddress

                // The prefilled contact arrives separately as JSON, is parsed with Gson into
                // ContactDetails, and replaces the address's own contact.
                val contactDetailsPrefilled =
                    it.getString("PRE_FILLED_CONTACT_TYPE")
                if (contactDetailsPrefilled != null) {
                    preFilledAddress?.contactDetails = Gson().fromJson(
                        contactDetailsPrefilled,
                        ContactDetails::class.java
                    )
                }

                // Assigned only when there is a prefilled address; otherwise ignoreTag stays null.
                ignoreTag = preFilledAddress?.tag ?: ""
            }

            source = it.getString("TYPE_SOURCE", "DUMMY")

            analyticsData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    "LOCATION_CHOOSER_ANALYTICS_DATA",
                    LocationChooserAnalyticsData::class.java
                )
            } else {
                it.getSerializable("LOCATION_CHOOSER_ANALYTICS_DATA") as? LocationChooserAnalyticsData
            }

            skipReverseGeocode = !editExisting
        }
        activity?.apply {
            ViewModelProvider(this).get(SelectLocationOnMapViewModel::class.java)
                .also { locationViewModel ->
                    this@NewLocationSelectionFragment.activityLocationViewModel =
                        locationViewModel
                }
        }
            ?: throw Exception("Invalid Activity")

        // Delete requests are observed with the fragment's lifecycle, not the view's, and the
        // delete dialog opens only when there is a prefilled address.
        isActivityLocationModelInitialized {
            it.getServiceabilityApi.value?.apply {
                serviceabilityAPI = this
            }

            it.getOnDeleteClicked.observe(this@NewLocationSelectionFragment) {
                if (it.peekContent() && preFilledAddress != null) {
                    onDeleteClicked(preFilledAddress!!)
                }
            }
        }
    }

    /**
     * Can request the latest Maps renderer before inflation; the outcome is reported to
     * onMapsSdkInitialized.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The isAdded check keeps requireActivity from throwing.
        if (FirebaseRemoteConfig.getInstance().getBoolean(
                USE_MAPS_LATEST_RENDERER
            ) && isAdded
        ) {
            MapsInitializer.initialize(
                requireActivity(),
                MapsInitializer.Renderer.LATEST,
                this
            )
        }
        return inflater.inflate(R.layout.checkout_form_2, container, false)
    }

    /**
     * Closes a contact sheet that is still open so it does not outlive the fragment.
     */
    override fun onDestroy() {
        closeContactBottomSheetDialog()
        super.onDestroy()
    }

    /**
     * Resets the rider flag, clears both animation listeners before cancelling so the bounce loop
     * cannot restart, destroys the MapView, then drops the binding; anything that touches binding
     * afterward throws.
     */
    override fun onDestroyView() {
        isActivityLocationModelInitialized {
            it.setTaskFilledByRider(false)
        }
        super.onDestroyView()
        markerBounceAnimation?.apply {
            setAnimationListener(null)
            cancel()
        }
        markerBounceAnimation = null
        bounceAnimation?.apply {
            setAnimationListener(null)
            cancel()
        }
        bounceAnimation = null
        binding.mapView.onDestroy()
        _binding = null
    }

    /**
     * MapView needs each host lifecycle call forwarded to it; these overrides pass them on through
     * the binding.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    /**
     * Only logs which renderer was chosen.
     */
    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> CrashlyticsLogger.log("Using latest Map renderer")
            MapsInitializer.Renderer.LEGACY -> CrashlyticsLogger.log("Using legacy Map renderer")
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    /**
     * Casts the host to SelectLocationOnMapActivity, which therefore has to be the host. A set
     * isGpsTurnedOn flag is used up once and restarts the strict GPS check.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()

        val activity = activity as SelectLocationOnMapActivity
        if (activity.isGpsTurnedOn) {
            activity.isGpsTurnedOn = false
            isActivityLocationModelInitialized {
                checkStrictGpsAndFetchLocation()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
        // Drops pending fallback runnables so none fires while the fragment is stopped.
        removeTimeoutCallbacks()
    }

    /**
     * The setup order matters. The binding comes first, the animations are loaded before any map
     * load can reach setupMarkerDropAnimation, MapView.onCreate runs before the map is used, and
     * the result observer and listeners are in place before checkPermissionState starts the state
     * machine.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = CheckoutFormBinding2.bind(view)
        markerBounceAnimation = AnimationUtils.loadAnimation(view.context, R.anim.bottomtotop)
        bounceAnimation = AnimationUtils.loadAnimation(view.context, R.anim.bounce)
        // Runs ContactDetailsCollector on the main dispatcher inside the fragment's lifecycle
        // scope.
        sendContactToView()
        binding.mapView.onCreate(savedInstanceState)
        binding.promoLabel.setText(if (saveAsMandatory) R.string.add_contact_details else R.string.add_contact_details_optional)
        // Handle map position updates only after they settle for a second
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of a value when a newer one arrives. With the
            // debounce, points at 0 ms and 400 ms give one call, for the second point, at about
            // 1400 ms. The flow's initial (0,0) also gets through when nothing follows it within 1
            // s.
            mapListenerFlow.debounce(1000L).collectLatest { value ->
                value?.let { LatLngSelectedHandler(this@NewLocationSelectionFragment)(it) }
            }
        }
        Analytics.logLocationScreenLoaded(type, null, null, null, source, null)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        locationSelectionViewModel.result.observe(viewLifecycleOwner) { state ->
            renderUiState(state)
        }
        // Init Listeners for input fields
        initInputFieldListeners()

        locationSelectionViewModel.checkPermissionState()
        observePermissionChanges()
        observeGpsServicesChanges()
        observeFetchAddressSuccess()
        observerFetchAddressFailure()
        observeCheckServiceabilitySuccess()
        observeCheckServiceabilityFailure()
        setListenerForBottomActionButton()
        initAppBarTitle()
        updatePillionMarker()
        initPageSourceAnalytics()
        initVerifyFlowUIChanges()
    }

    /**
     * Sets a base title from the prefill and the type (PICKUP is checked before pillion);
     * editExisting or saveAsMandatory then replaces it.
     */
    private fun initAppBarTitle() {
        isActivityLocationModelInitialized {
            if (preFilledAddress != null) {
                when {
                    type == "PICKUP" -> it.setAppBarTitle(
                        getString(R.string.confirm_pickup_location_text)
                    )
                    isPillionAddress -> it.setAppBarTitle(
                        getString(R.string.confirm_drop_location_text)
                    )
                    else -> it.setAppBarTitle(getString(R.string.confirm_delivery_location_text))
                }
            } else {
                when {
                    type == "PICKUP" -> it.setAppBarTitle(
                        getString(R.string.set_pickup_location_text)
                    )
                    isPillionAddress -> it.setAppBarTitle(
                        getString(R.string.set_drop_location_text)
                    )
                    else -> it.setAppBarTitle(
                        getString(R.string.set_delivery_location_text)
                    )
                }
            }
            if (editExisting) {
                it.setAppBarTitle(getString(R.string.edit_existing_location_text))
            } else if (saveAsMandatory) {
                it.setAppBarTitle(getString(R.string.add_location_text))
            }
        }
    }

    /**
     * Handles a failed serviceability check. The progress dialog is hidden first. HTTP errors that
     * parse go to reduceToProperErrorMessage with selectedAddress, which must not be null; ones
     * that do not parse get no further handling. Any other throwable shows a generic toast with
     * application-error extras.
     */
    private fun observeCheckServiceabilityFailure() {
        isActivityLocationModelInitialized {
            it.getCheckServiceabilityFailureState.observe(viewLifecycleOwner) { event ->
                it.setShowDialog(false)
                val exception = event.peekContent() as Throwable
                if (exception is HttpException) {
                    ErrorHandler.tryParse(exception)?.let { errorResponse ->
                        val extras = AnalyticsExtras(
                            errorResponse.error.type,
                            errorSourceApi = errorLoggingConstants.serviceabilityCheckApi,
                            httpCode = exception.code().toString(),
                            errorMessage = exception.message(),
                            errorTitle = errorResponse.error.subtitle,
                            underlyingError = null,
                            errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
                            source = source,
                            dzid = null,
                            landingPage = pageId
                        )
                        reduceToProperErrorMessage(
                            errorResponse.error,
                            selectedAddress!!,
                            extras
                        )
                    }
                } else {
                    val exceptionName = exception.toString()
                    val localErrorMessage = exception.message
                    context?.let {
                        ErrorHandler.showToast(
                            context = it,
                            message = "Something went wrong.",
                            1,
                            extras = AnalyticsExtras(
                                "APPLICATION_ERROR",
                                errorSourceApi = errorLoggingConstants.serviceabilityCheckApi,
                                httpCode = null,
                                errorMessage = localErrorMessage,
                                errorTitle = null,
                                underlyingError = exceptionName,
                                errorPresentationType = ErrorPresentationType.TOAST.toString(),
                                source = source,
                                dzid = null,
                                landingPage = pageId
                            )
                        )
                    }
                }
            }

        }
    }


    /**
     * A serviceable address continues through successState.
     */
    private fun observeCheckServiceabilitySuccess() {
        isActivityLocationModelInitialized {
            it.getCheckServiceabilitySuccessState.observe(viewLifecycleOwner) { event ->
                val addresses = event.peekContent() as Addresses
                successState(addresses)
            }
        }
    }

    /**
     * Gives each geocoded address the type BUSINESS and the flow's location type before passing it
     * to the fragment view model.
     */
    private fun observeFetchAddressSuccess() {
        isActivityLocationModelInitialized {
            it.getFetchAddressSuccess.observe(viewLifecycleOwner) { event ->
                val addresses = event.peekContent() as Addresses
                addresses.type = "BUSINESS"
                addresses.locationType = locationTypeValue
                locationSelectionViewModel.onFetchAddressSuccess(addresses)
            }
        }
    }

    /**
     * Maps resolution codes to actions: 1010, from checkStrictGpsAndFetchLocation, loads the map
     * at a fix; 1011, from checkGpsAndPrompt, recenters; any other value only logs.
     */
    private fun observeGpsServicesChanges() {
        isActivityLocationModelInitialized { it ->
            it.getGpsServicesGrantedListener.observe(viewLifecycleOwner) { event ->
                if (event.peekContent() as Int == 1010) {
                    CrashlyticsLogger.infoTagged(
                        TAG,
                        "GPS Services Check -> Success LOCATION_SERVICES_STRICT_REQUEST_CODE"
                    )
                    locationSelectionViewModel.fetchLocationAndLoadMap()
                } else if (event.peekContent() as Int == 1011) {
                    CrashlyticsLogger.infoTagged(
                        TAG,
                        "GPS Services Check -> Success LOCATION_SERVICES_CHECK_REQUEST_CODE"
                    )
                    locationSelectionViewModel.fetchLocationAndMoveCamera()
                } else {
                    CrashlyticsLogger.infoTagged(TAG, "GPS Services Check -> Failed")
                }
            }
        }
    }

    private fun observePermissionChanges() {
        isActivityLocationModelInitialized { it ->
            it.getLocationPermissionGrantedListener.observe(viewLifecycleOwner) { event ->
                if (event.peekContent() as Boolean) {
                    CrashlyticsLogger.infoTagged(TAG, "Location Permission Check -> Success")

                    if (preFilledAddress != null) {
                        val latLng = LatLng(
                            preFilledAddress!!.lat.toDouble(),
                            preFilledAddress!!.lng.toDouble()
                        )
                        locationSelectionViewModel.loadMapAsync(latLng)
                    } else {
                        checkStrictGpsAndFetchLocation()
                    }
                } else {
                    CrashlyticsLogger.infoTagged(TAG, "Location Permission Check -> Failed")
                }
            }
        }
    }

    /**
     * Every geocode failure event is forwarded without looking at its content.
     */
    private fun observerFetchAddressFailure() {
        isActivityLocationModelInitialized {
            it.getFetchAddressFailure.observe(viewLifecycleOwner) {
                locationSelectionViewModel.onFetchAddressFailure()
            }
        }
    }

    /**
     * firstLabel and detailText carry the home and office tag handlers.
     */
    private fun onhomeTagClicked() {
        binding.firstLabel.setOnClickListener {
            onHomeTagClickedListener(this, it)
        }
    }

    private fun onofficeTagClicked() {
        binding.detailText.setOnClickListener {
            onOfficeTagClickedListener(this, it)
        }
    }

    private fun sendContactToView() {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                ContactDetailsCollector(this@NewLocationSelectionFragment)(this)
            }
        }
    }

    /**
     * Delegates to the companion handler, passing this fragment.
     */
    private fun setListenerForBottomActionButton() {
        binding.bottomActionButton.setOnClickListener {
            onBottomActionButtonClicked(this, it)
        }
    }

    /**
     * Hands CheckLocationPermissionAction to the activity view model; observePermissionChanges
     * reacts to the permission result that the activity view model publishes.
     */
    private fun triggerCheckLocationPermission() {
        isActivityLocationModelInitialized(CheckLocationPermissionAction)
    }
}
