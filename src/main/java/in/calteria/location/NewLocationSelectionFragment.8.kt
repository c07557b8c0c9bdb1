package `in`.calteria.location

import com.calteria.user.R
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calteria.pojo.Addresses
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.model.LatLng
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.CrashlyticsLogger
import retrofit2.HttpException

/**
 * Location picker screen that observes the activity's location model for permission, GPS,
 * address-fetch and serviceability results, and routes tag and bottom-button clicks.
 */
class NewLocationSelectionFragment : Fragment(), OnMapsSdkInitializedCallback {

    private var preFilledAddress: Addresses? = null
    private var selectedAddress: Addresses? = null
    lateinit var serviceabilityAPI: ServiceabilityApi
    private var source: String? = null
    private var locationTypeValue: String = "BUSINESS"
    private val pageId: String = "location_selection_page"
    private val errorLoggingConstants = ErrorLoggingConstants()

    private fun observeCheckServiceabilityFailure() {
        isActivityLocationModelInitialized {
            it.getCheckServiceabilityFailureState.observe(viewLifecycleOwner) { event ->
                it.showDialog = false
                // peekContent reads the event without marking it handled. The payload must be a
                // Throwable or the cast throws.
                val exception = event.peekContent() as Throwable
                if (exception is HttpException) {
                    // When the HTTP error body does not parse, no message is shown for this
                    // failure.
                    ErrorHandler.tryParse(exception)?.let { errorResponse ->
                        val extras = AnalyticsExtras(
                            errorResponse.error.type,
                            api = errorLoggingConstants.serviceabilityCheckApi,
                            errorCode = exception.code().toString(),
                            errorMessage = exception.message(),
                            subtitle = errorResponse.error.subtitle,
                            exception = null,
                            presentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
                            source = source,
                            null,
                            pageId = pageId
                        )
                        // The serviceability check is started only from the bottom button when
                        // selectedAddress is non-null, which this non-null assertion relies on.
                        reduceToProperErrorMessage(
                            errorResponse.error,
                            selectedAddress!!,
                            extras
                        )
                    }
                } else {
                    // Failures other than HTTP ones get a generic toast. The exception's name and
                    // message go only into the analytics extras.
                    val exceptionName = exception.toString()
                    val localErrorMessage = exception.message
                    // A detached fragment has no context, so the toast is skipped.
                    context?.let {
                        ErrorHandler.showToast(
                            context = it,
                            errorMessage = "Something went wrong.",
                            1,
                            extras = AnalyticsExtras(
                                "APPLICATION_ERROR",
                                api = errorLoggingConstants.serviceabilityCheckApi,
                                errorCode = null,
                                errorMessage = localErrorMessage,
                                subtitle = null,
                                exception = exceptionName,
                                presentationType = ErrorPresentationType.TOAST.toString(),
                                source = source,
                                null,
                                pageId = pageId
                            )
                        )
                    }
                }
            }

        }
    }


    private fun observeCheckServiceabilitySuccess() {
        isActivityLocationModelInitialized {
            it.getCheckServiceabilitySuccessState.observe(viewLifecycleOwner) { event ->
                val addresses = event.peekContent() as Addresses
                successState(addresses)
            }
        }
    }

    private fun observeFetchAddressSuccess() {
        isActivityLocationModelInitialized {
            it.getFetchAddressSuccess.observe(viewLifecycleOwner) { event ->
                val addresses = event.peekContent() as Addresses
                // The type is always "BUSINESS". The tag the user picked is carried in
                // locationType, which defaults to "BUSINESS" and is changed by the home and office
                // tag clicks.
                addresses.type = "BUSINESS"
                addresses.locationType = locationTypeValue
                locationSelectionViewModel.onFetchAddressSuccess(addresses)
            }
        }
    }

    private fun observeGpsServicesChanges() {
        isActivityLocationModelInitialized { it ->
            it.getGpsServicesGrantedListener.observe(viewLifecycleOwner) { event ->
                if (event.peekContent() as Int == 1010) {
                    CrashlyticsLogger.infoTagged(
                        "NewLocationSelectionFragment",
                        "GPS Services Check -> Success LOCATION_SERVICES_STRICT_REQUEST_CODE"
                    )
                    locationSelectionViewModel.fetchLocationAndLoadMap()
                } else if (event.peekContent() as Int == 1011) {
                    CrashlyticsLogger.infoTagged(
                        "NewLocationSelectionFragment",
                        "GPS Services Check -> Success LOCATION_SERVICES_CHECK_REQUEST_CODE"
                    )
                    locationSelectionViewModel.fetchLocationAndMoveCamera()
                } else {
                    CrashlyticsLogger.infoTagged("NewLocationSelectionFragment", "GPS Services Check -> Failed")
                }
            }
        }
    }

    private fun observePermissionChanges() {
        isActivityLocationModelInitialized { it ->
            it.getLocationPermissionGrantedListener.observe(viewLifecycleOwner) { event ->
                if (event.peekContent() as Boolean) {
                    CrashlyticsLogger.infoTagged("NewLocationSelectionFragment", "Location Permission Check -> Success")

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
                    CrashlyticsLogger.infoTagged("NewLocationSelectionFragment", "Location Permission Check -> Failed")
                }
            }
        }
    }

    private fun observerFetchAddressFailure() {
        isActivityLocationModelInitialized {
            it.getFetchAddressFailure.observe(viewLifecycleOwner) {
                locationSelectionViewModel.onFetchAddressFailure()
            }
        }
    }

    private fun onhomeTagClicked() {
        binding.homeTag.setOnClickListener {
            // The type and source are set before navigating so that a later fetch-address result
            // is stamped with this tag.
            locationTypeValue = LOCATION_TYPE_HOME
            source = Source.HOME_TAG_CLICKED
            val action = NewLocationSelectionFragmentDirections.actionAddLocationAndSearchFlow(
                LOCATION_TYPE_HOME, it.tag as Int, false
            )
            val event = EventsFactory.getInstance()
                .generateEvent(EventsFactory.EVENT_LOCATION_SEARCH_HOME_TAG_CLICKED)
            if (selectedAddress != null) {
                event.addProperty("lat", selectedAddress!!.lat)
                event.addProperty("lng", selectedAddress!!.lng)
            } else {
                // Empty strings stand in for coordinates when nothing is selected yet.
                event.addProperty("lat", "")
                event.addProperty("lng", "")
            }
            EventSender.getInstance().sendEvent(event)
            safeNavigateFromFragment(action)
        }
    }

    private fun onofficeTagClicked() {
        binding.officeTag.setOnClickListener {
            locationTypeValue = LOCATION_TYPE_OFFICE
            source = Source.OFFICE_TAG_CLICKED
            val action = NewLocationSelectionFragmentDirections.actionAddLocationAndSearchFlow(
                LOCATION_TYPE_OFFICE, it.tag as Int, false
            )
            val event = EventsFactory.getInstance()
                .generateEvent(EventsFactory.EVENT_LOCATION_SEARCH_OFFICE_TAG_CLICKED)
            if (selectedAddress != null) {
                event.addProperty("lat", selectedAddress!!.lat)
                event.addProperty("lng", selectedAddress!!.lng)
            } else {
                event.addProperty("lat", "")
                event.addProperty("lng", "")
            }
            EventSender.getInstance().sendEvent(event)
            safeNavigateFromFragment(action)
        }
    }

    private fun sendContactToView() {
        lifecycleScope.launch {
            // Switches to the main thread. The coroutine is cancelled with the fragment's
            // lifecycle.
            withContext(Dispatchers.Main) {
                sendContactToViewInner()
            }
        }
    }

    private fun setListenerForBottomActionButton() {
        binding.bottomActionButton.setOnClickListener {
            // If the search box still shows the last visible result's address, that result is
            // used. Otherwise the selected address is checked. With neither, the add-location flow
            // opens with both the add and search pickers enabled.
            val addresses = lastVisibleSearchResponse
            if (addresses != null && android.text.TextUtils.equals(
                    addresses.address,
                    binding.bottomActionButton.getEtSearch().text
                )
            ) {
                // Cleared before use so a second click does not reuse the same result.
                lastVisibleSearchResponse = null
                onSearchResultSelected(addresses, API_TYPE_NONE)
            } else if (selectedAddress != null) {
                val landingPage =
                    if (android.text.TextUtils.isEmpty(preFilledAddress!!.item_name)) "Other" else getString(
                        R.string.search
                    )
                EventSender.getInstance().sendEvent(
                    EventsFactory.getInstance().generateEvent(
                        EventTypeHelper.EVENT_LOCATION_SELECTED,
                        getEventMeta(
                            selectedAddress!!.lat, selectedAddress!!.lng,
                            landingPage, source, binding.bottomActionButton.getEtSearch().text.toString()
                        )
                    )
                )

                locationSelectionViewModel.checkServiceability(
                    selectedAddress!!.lat.toDouble(),
                    selectedAddress!!.lng.toDouble()
                )
                // Source is updated after the event above is sent, so that event carries the
                // previous source.
                source = Source.BOTTOM_BAR_OTHER_BUTTON
                locationSelectionViewModel.showDialog = false
            } else {
                findNavController().navigate(
                    NewLocationSelectionFragmentDirections.actionLocationSelectionFragmentToAddLocationFlow(
                        LocationPicker(
                            AddLocation(true),
                            Search(true)
                        )
                    )
                )
            }
        }
    }

    private fun triggerCheckLocationPermission() {
        isActivityLocationModelInitialized { it.checkLocationPermission() }
    }

    companion object {
        /**
         * Builds the analytics payload. Any value may be null. Device state such as battery, GPS
         * and permission is read at call time.
         */
        fun getEventMeta(
            latitude: String?, longitude: String?,
            landingPage: String?, source: String?, address: String?
        ): Map<String, String?> {

            return mapOf(
                "lat" to latitude,
                "lng" to longitude,
                "battery_health" to AppHelpers.batteryLevel,
                "gps_status" to CalteriaUtils.isLocationEnabled().toString(),
                "location_permission" to AppHelpers.hasLocationPermission().toString(),
                "is_battery_saver_mode_enabled" to AppHelpers.isBatterySaverOn.toString(),
                "phone_number" to UserSession.getInstance().phoneNumber,
                "device_name" to Build.MANUFACTURER,
                "os_version" to Build.VERSION.RELEASE,
                "landing_page" to landingPage,
                "source" to source,
                "address" to address
            )
        }
    }
}
