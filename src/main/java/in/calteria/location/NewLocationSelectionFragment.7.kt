package `in`.calteria.location

import com.calteria.user.R
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.CheckoutFormBinding2
import com.calteria.location.CalteriaLocationManager
import com.calteria.pojo.Addresses
import com.calteria.pojo.ContactDetails
import com.calteria.utils.Analytics
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.others.RedefinedLocation
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger

class NewLocationSelectionFragment : Fragment(), OnMapsSdkInitializedCallback {

    lateinit var serviceabilityAPI: ServiceabilityApi
    lateinit var activityLocationViewModel: SelectLocationOnMapViewModel
    private var ignoreTag: String? = null
    /**
     * Throws if read while the view is absent. It is only set from onViewCreated until
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private var _binding: CheckoutFormBinding2? = null
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    var skipReverseGeocode = false
    private var address: RedefinedLocation? = null
    private var editExisting = false
    private var saveAsMandatory = false
    private var enableDeleteOption = false
    private lateinit var contactListBottomSheet: BottomSheetDialog
    private var isPillionAddress = false
    private var taskIdForPillion: String? = null
    private var isGuestUser: Boolean = false
    private var source: String? = null
    private var analyticsData: LocationChooserAnalyticsData? = null
    private var shareLocationEnabled: Boolean = false
    private val locationSelectionViewModel: LocationSelectionViewModel by lazy {
        ViewModelProvider(this)[LocationSelectionViewModel::class.java]
    }
    private lateinit var mobileNoPattern: Pattern
    private var isFromVerifyFlow: Boolean = false
    private var analyticsType: String? = null
    private var type: String = "PICKUP"
    var locationTypeValue = "BUSINESS"
    private var checkForCloseByLocation: Boolean = false
    private var markerBounceAnimation: Animation? = null
    private var bounceAnimation: Animation? = null
    var preFilledAddress: Addresses? = null
    private val fetchLocationTimeoutHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val calteriaLocation: CalteriaLocationManager by lazy { CalteriaLocationManager(requireContext()) }

    private fun isValidMobileNo(mobileNumber: String) = mobileNoPattern.matcher(mobileNumber).matches()

    /**
     * A StateFlow always holds a value, so (0,0) reaches the debounced collector if nothing
     * replaces it within a second. Setting an equal LatLng again does not re-emit.
     */
    private val mapListenerFlow: MutableStateFlow<LatLng> = MutableStateFlow(LatLng(0.0, 0.0))
    private fun emitNewLatLng(lng: LatLng) {
        mapListenerFlow.value = lng
    }

    /**
     * Guards the lateinit, because the sheet may never have been created.
     */
    fun dismissContactBottomSheet() {
        if (::contactListBottomSheet.isInitialized) {
            contactListBottomSheet.dismiss()
        }
    }

    /**
     * GPS fetch starts only on RESULT_OK with the extra explicitly true. A missing extra counts as
     * false.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data?.getBooleanExtra("FETCH_LOCATION_FROM_GPS", false) == true) {
                checkStrictGpsAndFetchLocation()
            }
        }
    }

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

                // Contact JSON is applied only when a pre-filled address is present. Otherwise it
                // is ignored.
                val contactDetailsPrefilled =
                    it.getString("PRE_FILLED_CONTACT_TYPE")
                if (contactDetailsPrefilled != null) {
                    preFilledAddress?.contactDetails = Gson().fromJson(
                        contactDetailsPrefilled,
                        ContactDetails::class.java
                    )
                }

                // This becomes empty rather than null when the pre-filled address has no tag. It
                // stays null when there is no pre-filled address.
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

            // Reverse geocoding is skipped for new locations and kept only when editing an
            // existing one.
            skipReverseGeocode = !editExisting
        }
        // This view model is scoped to the activity, so it is shared with the host. Without an
        // attached activity, creation fails.
        activity?.apply {
            ViewModelProvider(this).get(SelectLocationOnMapViewModel::class.java)
                .also { locationViewModel ->
                    this@NewLocationSelectionFragment.activityLocationViewModel =
                        locationViewModel
                }
        }
            ?: throw Exception("Invalid Activity")

        isActivityLocationModelInitialized {
            getServiceabilityApi.value?.apply {
                serviceabilityAPI = this
            }

            getOnDeleteClicked.observe(this@NewLocationSelectionFragment) {
                // A delete event does nothing unless a pre-filled address exists.
                if (it.value && preFilledAddress != null) {
                    onDeleteClicked(preFilledAddress!!)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This runs before inflation so that the map view in the layout is created with the chosen
        // renderer. The result is reported through onMapsSdkInitialized.
        if (FirebaseRemoteConfig.getInstance().getBoolean(
                "use_maps_latest_renderer"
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

    override fun onDestroy() {
        closeContactBottomSheetDialog()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The rider-filled flag is reset before the view goes away.
        isActivityLocationModelInitialized {
            setTaskFilledByRider(false)
        }
        super.onDestroyView()
        // Listeners are removed before cancelling, so no callback reaches a view that is being
        // destroyed.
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
        // The map is destroyed while the binding still exists, then the binding is released.
        binding.mapView.onDestroy()
        _binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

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

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()

        // This hard cast throws if the fragment is hosted by any other activity. The GPS flag is
        // cleared before acting, so later resumes do not fetch again.
        val activity = activity as SelectLocationOnMapActivity
        if (activity.isGpsTurnedOn) {
            activity.isGpsTurnedOn = false
            isActivityLocationModelInitialized {
                onResult(
                    AddressSelectionIntent.CheckGPSAndFetchLocation(
                        activity.checkForCloseByLocation
                    )
                )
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
        // Pending fetch-location timeouts are dropped so they cannot fire while stopped.
        removeTimeoutCallbacks()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = CheckoutFormBinding2.bind(view)
        markerBounceAnimation = AnimationUtils.loadAnimation(view.context, R.anim.bottomtotop)
        bounceAnimation = AnimationUtils.loadAnimation(view.context, R.anim.bounce)
        sendContactToView()
        // MapView needs every lifecycle call forwarded, starting here with the saved state.
        binding.mapView.onCreate(savedInstanceState)
        binding.promoLabel.setText(if (saveAsMandatory) R.string.add_contact_details else R.string.add_contact_details_optional)
        // Handle map position updates only after they settle for a second
        lifecycleScope.launch {
            // Only a position that stays unchanged for 1000 ms is handled. collectLatest cancels
            // an unfinished handler when a newer settled position arrives.
            mapListenerFlow.debounce(1000L).collectLatest { value ->
                onMapListenerChanged(this@NewLocationSelectionFragment, value)
            }
        }
        Analytics.logLocationScreenLoaded(type, null, null, null, source, null)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Observing on the view lifecycle removes this observer in onDestroyView.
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

    private fun initAppBarTitle() {
        isActivityLocationModelInitialized {
            if (preFilledAddress != null) {
                // PICKUP is checked first, so a pillion address of type PICKUP still gets the
                // pickup title.
                when {
                    type == "PICKUP" -> setAppBarTitle(
                        getString(R.string.confirm_pickup_location_text)
                    )
                    isPillionAddress -> setAppBarTitle(
                        getString(R.string.confirm_drop_location_text)
                    )
                    else -> setAppBarTitle(getString(R.string.confirm_delivery_location_text))
                }
            } else {
                when {
                    type == "PICKUP" -> setAppBarTitle(
                        getString(R.string.set_pickup_location_text)
                    )
                    isPillionAddress -> setAppBarTitle(
                        getString(R.string.set_drop_location_text)
                    )
                    else -> setAppBarTitle(
                        getString(R.string.set_delivery_location_text)
                    )
                }
            }
            // These titles override the ones chosen above, and editing takes precedence over
            // mandatory save.
            if (editExisting) {
                setAppBarTitle(getString(R.string.edit_existing_location_text))
            } else if (saveAsMandatory) {
                setAppBarTitle(getString(R.string.add_location_text))
            }
        }
    }
}
