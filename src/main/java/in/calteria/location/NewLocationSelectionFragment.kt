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

class NewLocationSelectionFragment :Fragment(), OnMapsSdkInitializedCallback {

    companion object {

        private const val LOCATION_FRAGMENT_CLASS_NAME = "LocationSelectionFragment"
        const val CHANGE_LOCATION_REQUEST_CODE = 121021
        private const val TAG = "NewLocationSelectionFragment"
        const val FETCH_LOCATION_FROM_GPS = "FETCH_LOCATION_FROM_GPS"
        /**
         * Ten seconds, passed to the location manager as its fetch timeout.
         */
        private const val LOCATION_FETCH_TIMEOUT = 10000L
        private const val USE_MAPS_LATEST_RENDERER = "use_maps_latest_renderer"
        private const val LOCATION_PAGE_SOURCE_MAP = "location_map"
        private const val LOCATION_PAGE_SOURCE_EDIT = "address_edit"
        private const val LOCATION_PAGE_SOURCE_SEARCH = "address_search_recent"
        private const val LOCATION_SOURCE_API_REV_GEO = "reverse_geocode"
        private const val LOCATION_SOURCE_API_SEARCH = "places_search_api"
    }
    private var _binding: NewLocationSelectionBinding? = null
    private lateinit var map: GoogleMap
    private var ignoreTag: String? = null
    private var contactListBottomSheet: BottomSheetDialog? = null
    var selectedAddress: Addresses? = null
    lateinit var serviceabilityAPI: ServiceabilityApi
    private var source: String? = null
    var isFromVerifyFlow:Boolean = false
    var preFilledAddress: Addresses? = null
    private var isPillionAddress: Boolean = false
    private var taskIdForPillion: String? = null
    private var checkForCloseByLocation: Boolean = false
    private var markerBounceAnimation: Animation? = null
    private var bounceAnimation: Animation? = null
    private var cleverTapEventLogged: Boolean = false
    private var isGuestUser: Boolean = false
    private var isManualContactClicked: Boolean = false
    private var address: RedefinedLocation? = null
    private var editExisting: Boolean = false
    private var shareLocationEnabled: Boolean = false
    private var enableDeleteOption: Boolean = false
    private var isFirstTimeAddress: Boolean = true
    private var analyticsData: LocationChooserAnalyticsData? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    var locationTypeValue: String = "BUSINESS"
    lateinit var activityLocationViewModel: SelectLocationOnMapViewModel
    private var analyticsType: String? = null
    private lateinit var dialog: BottomSheetDialog
    private var type: String = "PICKUP"
    private val pageId = "location_search_page_load"
    private var saveAsMandatory: Boolean = false
    private var locationSourceApi = LOCATION_SOURCE_API_SEARCH
    private val analytics: MixpanelAnalytics = MixpanelAnalytics()
    /**
     * Being a StateFlow, it hands new collectors (0.0, 0.0) until a real map position is emitted.
     */
    private val mapListenerFlow: MutableStateFlow<LatLng?> = MutableStateFlow(LatLng(0.0, 0.0))
    val pref = UserSession.getInstance()
    private val configPreferences = ConfigPreferences
    val locationSelectionViewModel by viewModels<LocationSelectionViewModel>()
    private var currentLocationLatLng: LatLng = LatLng(0.0, 0.0)
    private val HOME_TAG = "HOME"
    private val OFFICE_TAG = "OFFICE"
    private val DEFAULT_MAP_ZOOM_LEVEL = 17F
    /**
     * Exactly ten digits, the first from 5 to 9. "9876543210" matches, while "1234567890" and
     * "+919876543210" do not.
     */
    private val mobileNoPattern : Pattern = Pattern.compile("^[5-9][0-9]{9}$")
    private val fetchLocationTimeoutHandler by fastLazy { Handler(Looper.getMainLooper()) }
    private val errorLoggingConstants = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())
    var skipReverseGeocode:Boolean = true

    // Fallback when the location could not be fetched in time: load the map at the last known position.
    private val loadMapTimeoutRunnable = Runnable {
        CrashlyticsLogger.debug("runnable loadMapTimeoutRunnable called")
        locationSelectionViewModel.loadMapAsync(currentLocationLatLng)
    }
    private val calteriaLocation by fastLazy { CalteriaLocationManager() }

    /**
     * This runnable only logs, so on a timeout or a null location the camera stays where it is.
     */
    private val moveCameraViaSearchTimeoutRunnable = Runnable {
        CrashlyticsLogger.debug("runnable moveCameraViaSearchTimeoutRunnable called")
    }

    /**
     * The shimmer is stopped and also set to GONE, so it no longer takes layout space.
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
     * Checks location settings, then moves the camera on an already loaded map.
     */
    fun checkGpsAndPrompt() {
        getLocationSettingsTask()?.apply {
            addOnSuccessListener {
                try {
                    // Skips the fetch when the fragment is no longer attached to an activity.
                    activity?.let {
                        locationSelectionViewModel.fetchLocationAndMoveCamera()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            addOnFailureListener { exception ->
                if (exception is ResolvableApiException && activity != null) {
                    try {
                        // Request code 1011 separates this prompt's result from the 1010 used by
                        // checkStrictGpsAndFetchLocation.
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
     * Checks location settings, then fetches the location and loads the map from scratch.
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
            addOnFailureListener { exception ->
                if (exception is ResolvableApiException && activity != null) {
                    try {
                        // Request code 1010 separates this prompt's result from the 1011 used by
                        // checkGpsAndPrompt.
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
     * Each field is unfocused and the keyboard hidden from its window, whichever field currently
     * holds focus.
     */
    private fun clearInputFieldFocus() {
        binding.mapCompleteAddressTextInputET.clearFocus()
        hideKeyboardFromView(binding.mapCompleteAddressTextInputET)
        binding.mapHowToReachTextInputET.clearFocus()
        hideKeyboardFromView(binding.mapHowToReachTextInputET)
        binding.mapContactDetailsTextInputET.clearFocus()
        hideKeyboardFromView(binding.mapContactDetailsTextInputET)
        binding.mapOthersLocationTagET.clearFocus()
        hideKeyboardFromView(binding.mapOthersLocationTagET)
        binding.mapOthersStoreNamePickUpTextInputEt.clearFocus()
        hideKeyboardFromView(binding.mapOthersStoreNamePickUpTextInputEt)
        binding.floorNumberTextInputET.clearFocus()
        hideKeyboardFromView(binding.floorNumberTextInputET)
        binding.buildingNameTextInputET.clearFocus()
        hideKeyboardFromView(binding.buildingNameTextInputET)
    }

    private fun closeContactBottomSheetDialog() {
        // dialog is lateinit, so this check makes dismissing a no-op before any contact sheet has
        // been created.
        if (this::dialog.isInitialized) {
            dialog.dismiss()
        }
    }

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
     * The bottom button is enabled by one of two rules, picked by remote config. If floor is
     * mandatory, both the complete address and the floor must be non-empty. Otherwise only the
     * complete address is needed, plus a non-empty tag when saveAsMandatory is set. A null text
     * counts as empty.
     */
    private fun enableDisableNextIfCompleteAddValidated() {
        val isRoadLocation = binding.mapCompleteAddressTextInputET.text?.isNotEmpty() ?: false
        val isFloorLocation = binding.floorNumberTextInputET.text?.isNotEmpty() ?: false
        val isFloorNumberMandatory =
            configPreferences.getAddressFormAbConfig()?.isFloorNumberMandatory() ?: false

        if (isFloorNumberMandatory && isFloorLocation && isRoadLocation) {
            enableBottomActionButton()
        } else if (!isFloorNumberMandatory && isRoadLocation) {
            if(saveAsMandatory){
                // A null tag and an empty tag both keep the button disabled.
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

    @SuppressLint("MissingPermission")
    private fun fetchLocation(
        successAction: (Location) -> Unit,
        failureActionRunnable: Runnable
    ) {
        CrashlyticsLogger.debug("fetchLocation called")
        // The timeout is armed before the fetch starts and cleared as soon as any result arrives.
        // A null location falls through to the same failure runnable as a timeout.
        locationSelectionViewModel.startFetchLocationTimeout(failureActionRunnable)
        calteriaLocation.fetchLocation(
            LOCATION_FRAGMENT_CLASS_NAME,
            false,
            object : LocationReceiver {
                override fun onLocationReceived(location: Location?) {
                    locationSelectionViewModel.removeTimeoutCallback()
                    // launchWhenCreated holds the callback until the fragment is at least CREATED,
                    // so the actions below do not run against a destroyed lifecycle.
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

    private fun fetchLocationAndMoveCamera() {
        CrashlyticsLogger.debug("fetchLocationAndMoveCamera called")
        fetchLocation(
            {
                // map is lateinit and must be assigned before a location arrives, or this line
                // throws UninitializedPropertyAccessException.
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
     * Only pillion addresses change the label, and only for PICKUP or DELIVER. Every other case
     * keeps the generic confirm text.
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
     * Returns a task that reports whether device settings satisfy a high-accuracy request (5000 ms
     * interval, 2000 ms fastest). Null is returned only when no request could be built.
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

    private fun hideKeyboardFromView(currentView: View) {
        val imm: InputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentView.windowToken, 0)
    }

}
