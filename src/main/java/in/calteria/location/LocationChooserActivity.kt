/*
 * Lets the user pick a pickup or delivery address and hands it back to the caller as an activity
 * result. Callers go through the companion's startForResult helpers, which pack options into
 * extras. onCreate reads them in getData and then either adds LocationChooserFragment or opens
 * SelectLocationOnMapActivity directly. A chosen address passes a serviceability gate before
 * reduceToNetworkSuccess returns it under KEY_PICKED_ADDRESS: low-priority types get an error
 * sheet, and others may get a ServiceabilityCheck against the reference address. Permission and
 * GPS answers drive one shared LocationBlockerDialog sheet, tracked through bottomSheet, count and
 * a few flags.
 */
package `in`.calteria.location

import com.calteria.user.R
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calteria.activities.BaseActivity
import com.calteria.location.LocationBlockerDialog
import com.calteria.location.LocationSettingsHelper
import com.calteria.location.LocationSheetListener
import com.calteria.location.LocationsWrapper
import com.calteria.pojo.Addresses
import com.calteria.pojo.ContactDetails
import com.calteria.pojo.Location
import com.calteria.pojo.RecentAddresses
import com.calteria.utils.Analytics
import com.calteria.utils.AppHelpers
import com.calteria.utils.AppPreferences
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.PermissionUtils
import com.calteria.utils.PriorityUtils
import com.calteria.utils.SavedAddressUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import arrow.core.Either
import geo.LocationBroadcaster
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.OthersErrorHandlerUtil
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.homepage.network.api.CartInfoRequestData
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.location.di.LocationChooserComponent
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.others.confirmorder.views.SavedAddressLayout
import `in`.calteria.pillion.base.MixpanelAnalytics
import `in`.calteria.pillion.bookmyride.usecases.ServiceabilityUseCase
import `in`.calteria.task.TaskSession
import logging.CrashlyticsLogger
import contracts.AddressContract
import retrofit2.HttpException
import javax.inject.Inject

/**
 * Acts as the callback target for LocationChooserFragment and, through LocationSheetListener, for
 * LocationBlockerDialog. The Google API client callbacks have empty bodies here. The client is
 * kept so askForEnablingGPS can hand it to LocationSettingsHelper and onDestroy can disconnect it.
 */
class LocationChooserActivity : BaseActivity(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationChooserFragment.Callbacks, AnalyticsInterface, LocationSheetListener {

    /**
     * Set from the TYPE_SOURCE extra in getData, and empty when that extra is absent. It is sent
     * as sourcePage in every logAnalytics call and as source in each AnalyticsExtras built for
     * errors.
     */
    override lateinit var source: String
    /**
     * Shared singleton whose currentAddress supplies the fallback map centre and the lat and lng
     * written into bottom-sheet analytics.
     */
    private val locationWrapper: LocationsWrapper = LocationsWrapper.getInstance()
    /**
     * Sent as the landing page with every event logAnalytics writes and in each AnalyticsExtras
     * built for error handling.
     */
    override var pageId: String = "location_search_page_load"
    /**
     * Nullable to match the parameter of LocationChooserFragment.newInstance. getData replaces it
     * with a plain true or false from the extras.
     */
    private var timingRequired : Boolean? = false

    private lateinit var googleApiClient: GoogleApiClient
    /**
     * The reference point the caller passed under ADDRESS_TYPE. When it is null,
     * checkServiceability skips the network check and returns the picked address at once. When it
     * is set, nearLatLng centres on it and ServiceabilityCheck pairs it with the picked spot.
     */
    private var address: RedefinedLocation? = null
    private var shareLocationEnabled = false
    private var taskSession: TaskSession? = null
    private var locationType = "BUSINESS"
    private var cartInfoRequestData: CartInfoRequestData? = null
    /**
     * PICKUP or another value such as DELIVER. It decides the argument order in
     * checkServiceability, the pickup or drop wording in pillion analytics, and which pillion
     * error sheet is shown.
     */
    private var type = "PICKUP"
    private var prefilledAddress: Addresses? = null
    private var prefilledContact: ContactDetails? = null
    private var showSavedLocations = true
    private var saveAsMandatory = false
    private var enableDeleteOption = false
    private var checkForCloseByLocation = false
    private var refBaseLocation: Location? = null
    /**
     * Only one progress dialog is kept at a time; createDialog dismisses the previous one before
     * replacing it.
     */
    private var progressDialog: Dialog? = null
    private var isPillionAddress = false
    private var editExisting = false
    private var taskIdForPillion: String? = null
    private var isGuestUser = false
    /**
     * Turned on only by a RESULT_FIRST_USER result in onActivityResult. While it is set, a granted
     * fine permission no longer opens the map from onRequestPermissionsResult, and onStart closes
     * the blocker sheet once fine access is held.
     */
    private var isSavedAddressFlow = false
    private var bottomSheetType = ""
    private var isFromChangeFlow = false
    private var isFromVerifyFlow = false
    /**
     * Counts approximate-only location grants. onStart adds one each time the app holds coarse but
     * not fine access, and onRequestPermissionsResult adds one when only coarse is granted. Once
     * it passes 1 the blocker sheet switches to the open-settings variant. For example, a first
     * approximate grant leaves it at 1, and a later grant or a restart raises it to 2.
     */
    private var count = 0
    private val errorLoggingConstants = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

    @Inject
    lateinit var serviceabilityAPI: ServiceabilityApi
    /**
     * Kept so onDestroy can dispose of its pending request; each checkServiceability call replaces
     * it.
     */
    private var serviceabilityCheck: ServiceabilityCheck? = null
    /**
     * Built on demand in onRequestPermissionsResult or onActivityResult together with bottomSheet.
     * Code that may run before the sheet exists checks isInitialized first, as askForEnablingGPS
     * and onBackPressed do.
     */
    private lateinit var locationBlockerDialogView: LocationBlockerDialog
    private lateinit var bottomSheet: BottomSheetDialog
    /**
     * When true, onCreate opens SelectLocationOnMapActivity directly and adds no chooser fragment.
     * In that mode, cancelling the map or dismissing the blocker sheet closes this activity too.
     */
    private var openSavedLocationMapDirectly = false
    /**
     * Set when the sheet is first built for a declined GPS prompt. A later RESULT_FIRST_USER
     * result then rebuilds the sheet in its saved-address form instead of reusing this one.
     */
    private var isGpsDeniedBottomSheetShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_chooser_new)
        // The client is created and connected before injection and before the extras are read.
        // askForEnablingGPS relies on googleApiClient being initialised, and onDestroy disconnects
        // it unconditionally.
        initGoogleApiClient()
        // Injection fills serviceabilityAPI, which checkServiceability needs before any address
        // can be checked.
        locationChooserComponent.inject(this)
        // Extras must be read before the branch below, since openSavedLocationMapDirectly and
        // every argument passed on come from getData.
        getData()
        if (!openSavedLocationMapDirectly) {
            setUpInitialFragment()
        } else if (savedInstanceState == null) {
            SelectLocationOnMapActivity.start(
                this,
                locationType,
                type,
                address,
                prefilledAddress,
                editExisting,
                saveAsMandatory,
                0,
                source,
                enableDeleteOption,
                checkForCloseByLocation,
                shareLocationEnabled,
                analyticsData,
                isPillionAddress,
                taskIdForPillion,
                isGuestUser,
                isFromVerifyFlow
            )
        }
    }

    private fun getData() {
        // Without extras every field keeps its declared default, such as BUSINESS and PICKUP.
        if (intent == null || intent.extras == null) {
            return
        }
        val data = intent.extras!!
        locationType = data.getString(LOCATION_TYPE_KEY, "BUSINESS")
        type = data.getString(TYPE_KEY, "PICKUP")
        openSavedLocationMapDirectly = data.getBoolean(OPEN_SAVED_LOCATION_MAP_DIRECTLY, false)
        // API 33 added the typed getSerializable and getParcelable overloads. Older releases use
        // the untyped calls with a safe cast, which yields null for a value of the wrong type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            address = data.getSerializable(ADDRESS_TYPE, RedefinedLocation::class.java)
            prefilledAddress = data.getSerializable(PREFILLED_LOCATION, Addresses::class.java)
        } else {
            address = data.getSerializable(ADDRESS_TYPE) as? RedefinedLocation
            prefilledAddress = data.getSerializable(PREFILLED_LOCATION) as? Addresses
        }
        // The contact travels as a separate JSON string written by startForResult and is attached
        // back onto the prefilled address after deserialising. When there is no prefilled address,
        // only prefilledContact keeps it.
        val contactString = data.getString(PREFILLED_CONTACT)
        if (contactString != null) {
            prefilledContact = Gson().fromJson(contactString, ContactDetails::class.java)
            prefilledAddress?.contactDetails = prefilledContact
        }
        showSavedLocations = data.getBoolean(SHOW_SAVE_ADDRESS, true)
        editExisting = data.getBoolean(EDIT_EXISTING_LOCATION, false)
        saveAsMandatory = data.getBoolean(SAVE_AS_MANDATORY, false)
        enableDeleteOption = data.getBoolean(ENABLE_DELETE_OPTION, false)
        checkForCloseByLocation = data.getBoolean(CHECK_FOR_CLOSE_BY_LOCATION, false)
        shareLocationEnabled = data.getBoolean(TYPE_SHARE_LOCATION, false)
        // A missing source becomes an empty string rather than null.
        source = data.getString(TYPE_SOURCE) ?: ""
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            taskSession = data.getParcelable(TASK_SESSION_KEY_PARAM, TaskSession::class.java)
            refBaseLocation = data.getSerializable(REF_BASE_LOCATION, Location::class.java)
        } else {
            taskSession = data.getParcelable<Parcelable>(TASK_SESSION_KEY_PARAM) as? TaskSession
            refBaseLocation = data.getSerializable(REF_BASE_LOCATION) as? Location
        }
        timingRequired = data.getBoolean(TIMING_REQUIRED_KEY_PARAM,false)
        isPillionAddress = data.getBoolean(IS_PILLION_ADDRESS, false)
        taskIdForPillion = data.getString(TASK_ID_FOR_PILLION, null)
        isGuestUser = data.getBoolean(GUEST_USER, false)
        bottomSheetType = data.getString(BOTTOM_SHEET_TYPE, "")
        isFromChangeFlow = data.getBoolean(IS_FROM_CHANGE_FLOW, false)
        isFromVerifyFlow = data.getBoolean(IS_FROM_VERIFY_FLOW, false)
        cartInfoRequestData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelable(CART_INFO_REQUEST_DATA, CartInfoRequestData::class.java)
        } else {
            data.getParcelable<Parcelable>(CART_INFO_REQUEST_DATA) as? CartInfoRequestData
        }
    }

    /**
     * Read from the intent on first use and then cached. It is null when there are no extras or
     * the stored value is not a LocationChooserAnalyticsData.
     */
    private val analyticsData: LocationChooserAnalyticsData? by lazy {
        val data = intent.extras
        val d = if (data == null) null else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializable(LOCATION_CHOOSER_ANALYTICS_DATA, LocationChooserAnalyticsData::class.java)
            } else {
                data.getSerializable(LOCATION_CHOOSER_ANALYTICS_DATA) as? LocationChooserAnalyticsData
            }
        }
        d
    }

    /**
     * Every event goes through Analytics.logEventIfEnabled asynchronously, with source and pageId
     * as source and landing page. properties may be null.
     */
    private fun logAnalytics(eventName: String, properties: Map<String, String?>?) {
        Analytics.logEventIfEnabled(eventName, properties, sourcePage = source, landingPage = pageId, async = true)
    }

    /**
     * Called for pillion search results. lat and lng travel as strings exactly as the address
     * holds them.
     */
    private fun pillionLocationSearchSelected(type: String?, address: String?, lat: String?, lng: String?, taskId: String?) {
        val map = mapOf(
            "user_id" to pref.userId,
            "location_type" to type,
            "location_address" to address,
            LAT to lat,
            LNG to lng,
            "task_id" to taskId,
            "funnel_id" to analyticsData?.funnelId
        )
        analytics.log("pillion_location_search_selected", "PLP", map)
    }

    /**
     * Maps type DELIVER to drop and any other type to pickup, and tags the address as saved or
     * recent from its is_save flag. address_type is null when no address is given.
     */
    private fun pillionAddressSelected(type: String, address: Addresses?, lat: String?, lng: String?, taskId: String?) {
        val map = mapOf(
            "user_id" to pref.userId,
            "location_type" to if (type == "DELIVER") "drop" else "pickup",
            "location_address" to address.toString(),
            "lat" to lat,
            "lng" to lng,
            "task_id" to taskId,
            "source" to if (type == "DELIVER") "drop_address_page" else "pickup_address_page",
            "address_type" to address?.let { if (address.is_save) "saved_address" else "recent_address" },
            "funnel_id" to analyticsData?.funnelId
        )
        analytics.log("pillion_address_selected", "PLP", map)
    }

    private fun pillionSelectLocationViaMapClicked() {
        val map = mapOf(
            "user_id" to pref.userId,
            "location_type" to if (type == "DELIVER") "drop" else "pickup",
            "funnel_id" to analyticsData?.funnelId
        )
        analytics.log("Pillion_location_select_location_via_map_clicked", "PLP", map)
    }

    /**
     * The fragment starts centred on nearLatLng, passed as JSON, and receives the display options
     * read in getData. Its tag is LocationChooserFragment.
     */
    private fun setUpInitialFragment() {
        supportFragmentManager
                .beginTransaction()
                .add(R.id.container,
                        LocationChooserFragment.newInstance(locationType, type, Gson().toJson(nearLatLng),
                                showSavedLocations, source, shareLocationEnabled, taskSession, refBaseLocation, timingRequired, isPillionAddress, bottomSheetType, cartInfoRequestData),
                        "LocationChooserFragment")
                .commit()
    }

    /**
     * Guest users are forced to the BUSINESS location type. No prefilled address is passed, unlike
     * the launch in onAddressPassedToSelectViaMap.
     */
    private fun startSelectLocationOnMapActivity(analyticsType: SelectLocationOnMapActivity.AnalyticsType? = null) {
        SelectLocationOnMapActivity.start(
            this,
            if (isGuestUser) "BUSINESS" else locationType,
            type,
            address,
            null,
            editExisting,
            saveAsMandatory,
            0,
            source,
            enableDeleteOption,
            checkForCloseByLocation,
            shareLocationEnabled,
            analyticsData,
            isPillionAddress,
            taskIdForPillion,
            isGuestUser,
            analyticsType = analyticsType
        )
    }

    /**
     * Picks the map centre in this order: the caller's reference address if set; otherwise the
     * wrapper's current address when both its coordinates are present; otherwise
     * FALLBACK_COORDINATES.
     */
    private val nearLatLng: LatLng
        get() = if (address != null) LatLng(address?.lat!!, address?.lng!!) else locationWrapper.currentAddress
                ?.takeIf { it.lat != null && it.lng != null }
                ?.let { LatLng(it.lat.toDouble(), it.lng.toDouble()) }
                ?: FALLBACK_COORDINATES

    private fun initGoogleApiClient() {
        googleApiClient = AppHelpers.buildGoogleApiClient(this, this)
        googleApiClient.connect()
    }

    /**
     * The Mixpanel instance is used only for the pillion events, and pref supplies their user_id.
     */
    private val analytics = MixpanelAnalytics()
    private val pref = AppPreferences.getInstance()

    /**
     * The Int parameter is the kind of selection (search, saved or recent result), and inside this
     * method it shadows the address field. Low-priority serviceability types are rejected before
     * any network call. Other picks are stored as recents when they came from search, then checked
     * against the reference address.
     */
    override fun onAddressSelected(selectedAddress: Addresses?, address: Int) {
        if(isPillionAddress) {
            if (address == LocationChooserFragment.LOCATION_TYPE_SEARCH_RESULT) {
                pillionLocationSearchSelected(type, selectedAddress.toString(), selectedAddress?.lat, selectedAddress?.lng, taskIdForPillion)
            } else if (address == LocationChooserFragment.LOCATION_TYPE_SAVED_RESULT || address == LocationChooserFragment.LOCATION_TYPE_RECENT_RESULT) {
                pillionAddressSelected(type, selectedAddress, selectedAddress?.lat, selectedAddress?.lng, taskIdForPillion)
            }
        }
        if (selectedAddress != null) {

            val locationObject = selectedAddress.locationObject
            val serviceabilityType = selectedAddress.serviceabilityType
            // No server error exists here, so a ready-made unserviceable throwable is parsed to
            // get the same ServerError shape a failed check would produce. Its code and message
            // feed the analytics extras.
            val throwable = OthersErrorHandlerUtil.getUnServiceableLocationThrowable()
            val serverErrorResponse = ErrorHandler.tryParse(throwable)
            val error = serverErrorResponse?.error

            if (PriorityUtils.isLowPriority(serviceabilityType)) {
                if (isPillionAddress) {
                    showBottomSheetErrorForPillion()
                } else {
                    val ae = AnalyticsExtras(
                        errorType = error?.type,
                        errorSourceApi = errorLoggingConstants.serviceabilityCheckApi,
                        httpCode = throwable.code().toString(),
                        errorMessage = throwable.message(),
                        errorTitle = error?.subtitle,
                        underlyingError = error.toString(),
                        errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
                        landingPage = pageId,
                        source = source
                    )
                    reduceToProperErrorMessage(serviceabilityError = error, otherLocation = selectedAddress, analyticsExtras = ae)
                }
                // Logged for pillion and non-pillion flows alike, after the error is shown.
                Analytics.trackLocationNotServiceable(
                    locationObject.latitude.toString(),
                    locationObject.longitude.toString(),
                    "LocationNotServiceable",
                    type,
                    analyticsData?.funnelId,
                    analyticsData?.globalTag,
                    source, pageId
                )
            } else {
                decisionForRecentAddress(selectedAddress, address)
                checkServiceability(selectedAddress)
            }
        }
    }

    /**
     * Only search results are remembered; saved and recent picks are left out. Pillion flows keep
     * their own recent list under a separate preference.
     */
    private fun decisionForRecentAddress(selectedAddress: Addresses?, address: Int) {
        if (address == LocationChooserFragment.LOCATION_TYPE_SEARCH_RESULT && selectedAddress != null) {
            if(!isPillionAddress) {
                saveRecentAddress(selectedAddress)
            } else {
                saveRecentAddressForPillion(selectedAddress)
            }
        }
    }

    /**
     * Shared instance used for reading and writing both recent-address lists as JSON.
     */
    private val gson = Gson()
    /**
     * Keeps a newest-first list of at most two entries: with stored [A, B], picking C stores [C,
     * A]. A pick whose hashCode matches a stored entry leaves the list untouched. Stored JSON that
     * parses to null is not rewritten.
     */
    private fun saveRecentAddress(selectedAddress: Addresses) {
        val recents = AppPreferences.getInstance().recentAddresses
        if (recents == null) {
            saveRecentAddresses(gson, listOf(selectedAddress))
        } else {
            val recentAddresses: RecentAddresses? = gson.fromJson(recents, RecentAddresses::class.java)
            if (recentAddresses != null) {
                if (checkForSameHashCode(recentAddresses.addresses, selectedAddress)) return
                val list = recentAddresses.addresses.toMutableList()
                list.add(0, selectedAddress)
                val newList = list.subList(0, 2).toList()
                saveRecentAddresses(gson, newList)
            }
        }
    }

    /**
     * Sameness here is decided by hashCode alone, so two addresses count as the same whenever
     * their hash codes match.
     */
    private fun checkForSameHashCode(list: List<Addresses>, selectedAddress: Addresses): Boolean {
        for (address in list) {
            if (address.hashCode() == selectedAddress.hashCode()) return true
        }
        return false
    }

    /**
     * Blanks type on the selected address and on each stored address before comparing, so entries
     * that differ only in type match. tempList holds the same objects, so the blanked types stay
     * on the caller's instances afterwards.
     */
    private fun checkForSameHashCodeForPillion(list: List<Addresses>, selectedAddress: Addresses): Boolean {
        val tempList = arrayListOf<Addresses>()
        tempList.addAll(list)
        selectedAddress.type = ""
        for (address in tempList) {
            address.type = ""
            if (address.hashCode() == selectedAddress.hashCode()) return true
        }
        return false
    }

    private fun saveRecentAddressesForPillion(gson: Gson, addressList: List<Addresses>) {
        val recentAddresses = RecentAddresses(addressList)
        val json = gson.toJson(recentAddresses)
        AppPreferences.getInstance().recentAddressesPillion = json
    }

    private fun saveRecentAddresses(gson: Gson, addressList: List<Addresses>) {
        val recentAddresses = RecentAddresses(addressList)
        val json = gson.toJson(recentAddresses)
        AppPreferences.getInstance().recentAddresses = json
    }

    /**
     * Applies the same two-entry, newest-first rule as saveRecentAddress to
     * recentAddressesPillion, with type ignored in the duplicate test.
     */
    private fun saveRecentAddressForPillion(selectedAddress: Addresses) {
        val recents = AppPreferences.getInstance().recentAddressesPillion
        if (recents == null) {
            saveRecentAddressesForPillion(gson, listOf(selectedAddress))
        } else {
            val recentAddresses: RecentAddresses? = gson.fromJson(recents, RecentAddresses::class.java)
            if (recentAddresses != null) {
                if (checkForSameHashCodeForPillion(recentAddresses.addresses, selectedAddress)) return
                val list = recentAddresses.addresses.toMutableList()
                list.add(0, selectedAddress)
                val newList = list.subList(0, 2).toList()
                saveRecentAddressesForPillion(gson, newList)
            }
        }
    }

    /**
     * Dismisses any dialog still showing and replaces progressDialog with a new non-cancellable
     * one on a mostly opaque white background. A context that is not an Activity leaves the field
     * as it was. Any exception is only logged.
     */
    private fun createDialog(context: Context) {
        try {
            if (context is Activity) {
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                }
                progressDialog = Dialog(context, R.style.DialogSlideAnim)
                val view = LayoutInflater.from(context).inflate(R.layout.layout_progress_dialog, null, false)
                progressDialog!!.setCanceledOnTouchOutside(false)
                progressDialog!!.setContentView(view)
                progressDialog!!.setCancelable(false)
                progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.argb(200, 255, 255, 255)))
            }
        } catch (e: Exception) {
            CrashlyticsLogger.warnWithThrowable(e.message ?: "e.message", e)
        }
    }

    /**
     * With no reference address there is nothing to compare against, so the picked address is
     * returned straight away. Otherwise the check runs asynchronously. Its callbacks show or hide
     * the progress dialog and end in reduceToNetworkSuccess or an error.
     */
    private fun checkServiceability(otherLocation: Addresses?) {
        if (otherLocation == null) {
            return
        }
        if (address == null) {
            reduceToNetworkSuccess(otherLocation)
            return
        }
        val destination = Location(otherLocation.lat, otherLocation.lng)
        val addressLocation = Location(address?.lat.toString(), address?.lng.toString())
        // For PICKUP the picked spot is the first location and the reference address the second;
        // for any other type the order is reversed. checkForCloseByLocation from the caller is
        // passed as the last argument.
        serviceabilityCheck = ServiceabilityCheck(
            if (type == "PICKUP") destination else addressLocation,
            if (type == "PICKUP") addressLocation else destination,
            serviceabilityAPI,
            object : ServiceabilityCheck.Callbacks {
                override fun onServicibilityCheckShowProgress() {
                    showDialog()
                }

                override fun onServicibilityCheckDismissProgress() {
                    dismissDialog()
                }

                // HTTP failures carry a server error body, shown as a bottom sheet through
                // reduceToProperErrorMessage. Any other throwable, including null, gets a generic
                // toast.
                override fun onServicibilityCheckNetworkFailed(t: Throwable?) {
                    if (t is HttpException) {
                        val serverErrorResponse = ErrorHandler.tryParse(t)
                        val error: ServerErrorResponse.ServerError? = serverErrorResponse?.error
                        val ae = AnalyticsExtras(
                            errorType = error?.type,
                            errorSourceApi = errorLoggingConstants.serviceabilityCheckApi,
                            httpCode = t.code().toString(),
                            errorMessage = t.message(),
                            errorTitle = error?.subtitle,
                            underlyingError = error.toString(),
                            errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
                            source = source,
                            landingPage = pageId
                        )
                        reduceToProperErrorMessage(serviceabilityError = error, otherLocation = otherLocation, analyticsExtras = ae)
                    } else {
                        val ae = AnalyticsExtras(
                            errorType = "APPLICATION_ERROR",
                            errorSourceApi = errorLoggingConstants.serviceabilityCheckApi,
                            errorMessage = t?.message,
                            underlyingError = t.toString(),
                            errorPresentationType = ErrorPresentationType.TOAST.toString(),
                            source = source,
                            landingPage = pageId
                        )
                        ErrorHandler.showToast(
                            this@LocationChooserActivity,
                            "Something went wrong.",
                            Toast.LENGTH_LONG,
                            ae
                        )
                    }
                }

                override fun onServicibilityCheckNetworkSuccuess() {
                    reduceToNetworkSuccess(otherLocation) }
            },
            checkForCloseByLocation
        )
        serviceabilityCheck!!.checkForLocationServiceability()
    }

    /**
     * Does nothing when the error is null. Otherwise OthersErrorHandlerUtil presents the error
     * under its title, and the adapter callbacks decide what follows. Keeping a close-by location
     * accepts it as the result, several errors send the user home or back, and the change-location
     * answers only log and leave this screen open.
     */
    private fun reduceToProperErrorMessage(serviceabilityError: ServerErrorResponse.ServerError?, otherLocation: Addresses, analyticsExtras: AnalyticsExtras){
        if(serviceabilityError != null) {
            OthersErrorHandlerUtil.handleError(this, serviceabilityError,
                callbacks = object : OthersErrorHandlerUtil.OthersErrorHandlerCallbackAdapter() {

                    // Accepting the close-by location returns it without a further check; the
                    // click is logged after the result is set.
                    override fun closeByLocationPositive() {
                        reduceToNetworkSuccess(otherLocation)
                        Analytics.logErrorBsClosebyLocationKeepClicked2(
                            otherLocation.lat, otherLocation.lng, serviceabilityError.title,
                            analyticsData?.tag, analyticsData?.subtag, analyticsData?.funnelId,
                            analyticsData?.globalTag, source, pageId, null
                        )
                    }

                    override fun closeByLocationNegative() {
                        Analytics.trackCloseByLocationChangeClicked(
                            otherLocation.lat, otherLocation.lng, serviceabilityError.title,
                            analyticsData?.tag, analyticsData?.subtag, analyticsData?.funnelId,
                            analyticsData?.globalTag, source, pageId, null
                        )
                    }

                    override fun rainErrorPositive() {
                        OthersErrorHandlerUtil.takeMeToHome(this@LocationChooserActivity)
                    }

                    override fun stockOutPositive() {
                        OthersErrorHandlerUtil.takeMeToHome(this@LocationChooserActivity)
                    }

                    override fun alcoholNegative() {
                        onBackPressed()
                    }

                    override fun closedStorePositive() {
                        onBackPressed()
                    }

                    override fun promoInvalidErrorPositive() {
                        OthersErrorHandlerUtil.takeMeToHome(this@LocationChooserActivity)
                    }

                    override fun nonServiceablePositive() {
                        Analytics.logErrorBsLocationNotServicableChangeClicked2(
                            otherLocation.lat, otherLocation.lng, serviceabilityError.title,
                            analyticsData?.tag, analyticsData?.subtag, analyticsData?.funnelId,
                            analyticsData?.globalTag, source, pageId, null
                        )
                    }

                    override fun differentCityPositive() {
                        Analytics.logErrorBsDifferentCityChangeClicked2(
                            otherLocation.lat, otherLocation.lng, serviceabilityError.title,
                            analyticsData?.tag, analyticsData?.subtag, analyticsData?.funnelId,
                            analyticsData?.globalTag, source, pageId
                        )
                    }
                    override fun multipleTasksPositive() {
                        OthersErrorHandlerUtil.takeMeToHome(this@LocationChooserActivity)

                    }
                    override fun exactlySameLocationPositive() {
                        Analytics.logErrorBsExactLocationChangeClicked2(
                            otherLocation.lat, otherLocation.lng, serviceabilityError.title,
                            analyticsData?.tag, analyticsData?.subtag, analyticsData?.funnelId,
                            analyticsData?.globalTag, source, pageId, null
                        )
                    }

                }, serviceabilityError.title, analyticsExtras
            )
        }
    }

    /**
     * The result intent carries the address under KEY_PICKED_ADDRESS and the selection kind under
     * ADDRESS_SELECTION_TYPE, which is -1 when none is given. Only the change-flow path in
     * onAddressPassedToSelectViaMap passes a kind. Callers read the address back with
     * getPickedAddress.
     */
    private fun reduceToNetworkSuccess(otherLocation: Addresses?, address: Int? = null) {
        val data = Bundle().apply {
            putSerializable(KEY_PICKED_ADDRESS, otherLocation)
            putInt(ADDRESS_SELECTION_TYPE, address ?: -1)
        }
        val intent = Intent()
        intent.putExtras(data)
        setResult(Activity.RESULT_OK, intent)
        finish()
        overridePendingTransition(R.anim.translate_anim_from_left_slow, R.anim.translate_anim_from_right_slow)
    }

    val locationChooserComponentObject: LocationChooserComponent
        get() = locationChooserComponent

    /**
     * Created on first access without locking, so it must be reached from the main thread.
     * onCreate reaches it through inject, and other code can reach it through
     * locationChooserComponentObject.
     */
    private val locationChooserComponent: LocationChooserComponent by lazy(LazyThreadSafetyMode.NONE) {
        LocationChooserComponentFactory()
    }

    /**
     * launchWhenCreated defers the work until the lifecycle is at least CREATED. Each call builds
     * a fresh dialog through createDialog before showing it.
     */
    private fun showDialog() {
        lifecycleScope.launchWhenCreated {
            createDialog(this@LocationChooserActivity)
            if (progressDialog != null) {
                progressDialog!!.show()
            }
        }
    }

    /**
     * Also deferred through lifecycleScope; it only dismisses a dialog that is currently showing.
     */
    private fun dismissDialog() {
        lifecycleScope.launchWhenCreated {
            if (progressDialog != null) {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * Unlike onAddressSelected, the pillion analytics here run for every flow. A serviceable pick
     * has three outcomes: pillion flows check serviceability, change flows return it at once with
     * its selection kind, and every other flow opens the map prefilled with the pick.
     */
    override fun onAddressPassedToSelectViaMap(selectedAddress: Addresses, address: Int) {

        if(address == LocationChooserFragment.LOCATION_TYPE_SEARCH_RESULT){
            pillionLocationSearchSelected(type, selectedAddress.toString(),
                selectedAddress.lat, selectedAddress.lng, taskIdForPillion)
        } else if (address == LocationChooserFragment.LOCATION_TYPE_SAVED_RESULT || address == LocationChooserFragment.LOCATION_TYPE_RECENT_RESULT){
            pillionAddressSelected(type, selectedAddress, selectedAddress.lat, selectedAddress.lng, taskIdForPillion)
        }

        if (PriorityUtils.isLowPriority(selectedAddress.serviceabilityType)) {
            if (isPillionAddress) {
                showBottomSheetErrorForPillion()
            } else {
                val throwable = OthersErrorHandlerUtil.getUnServiceableLocationThrowable()
                val serverErrorResponse = ErrorHandler.tryParse(throwable)
                val error = serverErrorResponse?.error
                val ae = AnalyticsExtras(
                    errorType = error?.type,
                    errorSourceApi = errorLoggingConstants.serviceabilityCheckApi,
                    httpCode = throwable.code().toString(),
                    errorMessage = throwable.message(),
                    errorTitle = error?.subtitle,
                    underlyingError = error.toString(),
                    errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
                    landingPage = pageId,
                    source = source
                )
                reduceToProperErrorMessage(serviceabilityError = error, otherLocation = selectedAddress, analyticsExtras = ae)
            }
        } else {
            decisionForRecentAddress(selectedAddress, address)
            if(isPillionAddress){
                checkServiceability(selectedAddress)

            }else if(isFromChangeFlow){
                reduceToNetworkSuccess(selectedAddress, address)
            } else{
                SelectLocationOnMapActivity.start(
                    this,
                    locationType,
                    type,
                    this@LocationChooserActivity.address,
                    selectedAddress,
                    editExisting,
                    saveAsMandatory,
                    0,
                    source,
                    enableDeleteOption,
                    checkForCloseByLocation,
                    shareLocationEnabled,
                    analyticsData,
                    isPillionAddress,
                    taskIdForPillion,
                    analyticsType =
                    if (address == LocationChooserFragment.LOCATION_TYPE_RECENT_RESULT)
                        SelectLocationOnMapActivity.AnalyticsType.RECENT_SEARCH else null,
                    isGuestUser = isGuestUser
                )
            }
        }
    }

    /**
     * Has no effect before the blocker sheet exists.
     */
    override fun setDismissableNature(dismissable: Boolean) {
        if (::bottomSheet.isInitialized) {
            bottomSheet.setCancelable(dismissable)
        }
    }

    override fun onAddOrChooseAddressButtonClicked() {
        dismissLocationBottomSheetDialog()
    }

    /**
     * With GPS off, the user is first asked to enable it. In a change flow no map is opened; the
     * caller instead gets a result with FETCH_LOCATION_FROM_GPS set and no address. Otherwise the
     * sheet is closed and the map opens in current-location mode.
     */
    override fun onLocationViaMapClicked() {
        logAnalytics("location_search_page_current_location_on_clicked", null)
        if(isPillionAddress){
            pillionSelectLocationViaMapClicked()
        }
        if (!CalteriaUtils.isLocationEnabled()) {
            askForEnablingGPS()
        } else if(isFromChangeFlow) {
            val bundle = Bundle().apply {
                putSerializable("FETCH_LOCATION_FROM_GPS", true)
            }
            val intent = Intent()
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            finish()
            overridePendingTransition(R.anim.translate_anim_from_left_slow, R.anim.translate_anim_from_right_slow)
        }
        else{
            dismissLocationBottomSheetDialog()
            startSelectLocationOnMapActivity(SelectLocationOnMapActivity.AnalyticsType.CURRENT_LOCATION)
        }
    }

    /**
     * The lambda handed to LocationSettingsHelper does the logging. When the blocker view does not
     * exist yet, its title is logged as an empty string. Lat and lng become the text null when
     * there is no current address.
     */
    override fun askForEnablingGPS() {
        LocationSettingsHelper.checkLocationSettings(this, googleApiClient) {
            logAnalytics("location_os_pop_up_viewed", null)
            val logMap = HashMap<String, String?>()
            logMap[TITLE] = if (::locationBlockerDialogView.isInitialized) locationBlockerDialogView.actionValue else ""
            logMap[LAT] = locationWrapper.currentAddress?.lat.toString()
            logMap[LNG] = locationWrapper.currentAddress?.lng.toString()
            logAnalytics("location_bottom_sheet_action_clicked", logMap)
        }
    }

    /**
     * Asks for fine and coarse access in that order, so in onRequestPermissionsResult index 0 is
     * fine and index 1 is coarse. The answer comes back with PERMISSION_REQUEST_CODE.
     */
    override fun askForLocationPermission() {
        val logMap = HashMap<String, String?>()
        logMap[TITLE] = locationBlockerDialogView.actionValue
        logMap[LAT] = locationWrapper.currentAddress?.lat.toString()
        logMap[LNG] = locationWrapper.currentAddress?.lng.toString()
        logAnalytics("location_bottom_sheet_action_clicked", logMap)
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), PERMISSION_REQUEST_CODE)
    }

    override fun askToOpenLocationPermissionSettings() {
        AppHelpers.openAppSettings(this)
        val logMap = HashMap<String, String?>()
        // opening android settings using screen
        logMap[TITLE] = locationBlockerDialogView.actionValue
        logMap[LAT] = locationWrapper.currentAddress?.lat.toString()
        logMap[LNG] = locationWrapper.currentAddress?.lng.toString()
        logAnalytics("location_bottom_sheet_action_clicked", logMap)
    }

    /**
     * Logs and dismisses only when the sheet was built. In direct-to-map mode it also goes back,
     * which ends this activity since no chooser fragment sits under it.
     */
    override fun dismissLocationBottomSheetDialog() {
        if (::bottomSheet.isInitialized) {
            val logMap = HashMap<String, String?>()
            logMap["button_title"] = locationBlockerDialogView.grantLocationButtonText
            logAnalytics("location_services_turn_on_okay_click", logMap)
            val payload = HashMap<String, String?>()
            payload[TITLE] = locationBlockerDialogView.actionValue
            payload[LAT] = locationWrapper.currentAddress?.lat.toString()
            payload[LNG] = locationWrapper.currentAddress?.lng.toString()
            logAnalytics("location_bottom_sheet_action_clicked", payload)
            bottomSheet.dismiss()
        }
        if (openSavedLocationMapDirectly) onBackPressed()
    }

    override fun onConnected(bundle: Bundle?) {
    }

    override fun onConnectionSuspended(i: Int) {

    }

    override fun onViewAllClicked() {
        //doNothing
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    /**
     * If fine access is granted and the request code matches, the map opens unless the
     * saved-address flow is active, and the sheet closes. The precise-access event is logged for
     * any request code. If only coarse is granted, count rises and the sheet is either built the
     * first time or switched to open-settings. If both are denied and the request code matches, a
     * toast explains this and the sheet closes.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == PERMISSION_REQUEST_CODE) {
                if (!isSavedAddressFlow) {
                    startSelectLocationOnMapActivity()
                }
                dismissLocationBottomSheetDialog()
            }
            val logMap = HashMap<String, String?>()
            logMap["button_title"] = "Allow all the time"
            logMap[BOTTOM_SHEET_TYPE] = locationBlockerDialogView.deniedReason
            logMap["popup_type"] = locationBlockerDialogView.locationAccessKey
            logMap[LOCATION_DIALOG_TYPE] = locationBlockerDialogView.chooseLocationKey
            logMap[ACTION_STEPS_JSON] = PRECISE_ACCESS
            logAnalytics("location_os_pop_up_clicked", logMap)
        } else {
            if (grantResults.isNotEmpty() && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Worked case without an earlier onStart increment: a first approximate grant
                // moves count from 0 to 1 and builds the sheet. A second grant takes it to 2 and
                // shows the open-settings variant.
                count++
                if (!::bottomSheet.isInitialized) {
                    // The positional flags select the sheet's look in LocationBlockerDialog. This
                    // variant differs from the RESULT_FIRST_USER one only in its fifth argument.
                    locationBlockerDialogView = LocationBlockerDialog(
                        this, this, null, CalteriaUtils.isLocationEnabled(), false, false, false, false, false, true,
                        firstButtonCTA = "", dismissable = true, showChooseAddress = true
                    )
                    bottomSheet = BottomSheetHelper().show(
                        locationBlockerDialogView.onCreateView(layoutInflater, true), this, true,
                        object : BottomSheetHelper.SetBottomSheetBehaviour {
                            override fun setBehaviour(view: View) {
                            }
                        }
                    )
                    val logMap = HashMap<String, String?>()
                    logMap["button_title"] = "Allow all the time"
                    logMap[BOTTOM_SHEET_TYPE] = locationBlockerDialogView.deniedReason
                    logMap["popup_type"] = locationBlockerDialogView.locationAccessKey
                    logMap[LOCATION_DIALOG_TYPE] = locationBlockerDialogView.chooseLocationKey
                    logMap[ACTION_STEPS_JSON] = APPROXIMATE_ACCESS
                    logAnalytics("location_os_pop_up_clicked", logMap)
                    val payload = HashMap<String, String?>()
                    payload["number_of_address_shown"] = locationBlockerDialogView.savedAddressCount.toString()
                    payload[BOTTOM_SHEET_TYPE] = "calteria_access_denied"
                    payload["gps_status"] = CalteriaUtils.isLocationEnabled().toString()
                    payload["action_shown_on_the_sheet"] = locationBlockerDialogView.actionValue
                    payload[SUB_TEXT] = locationBlockerDialogView.subtitleText
                    payload["funnel_id"] = analyticsData?.funnelId.toString()
                    logAnalytics("location_bottom_sheet_load", payload)
                    } else if (count > 1) {
                        locationBlockerDialogView.showDialogForAccessType(type = LocationBlockerDialog.AccessType.OPEN_SETTINGS)
                        bottomSheet.show()
                        val logMap = HashMap<String, String?>()
                        logMap["button_title"] = "Allow all the time"
                        logMap[BOTTOM_SHEET_TYPE] = locationBlockerDialogView.deniedReason
                        logMap["popup_type"] = locationBlockerDialogView.locationAccessKey
                        logMap[LOCATION_DIALOG_TYPE] = locationBlockerDialogView.chooseLocationKey
                        logMap[ACTION_STEPS_JSON] = KEEP_APPROXIMATE_ACCESS
                        logAnalytics("location_os_pop_up_clicked", logMap)
                        val payload = HashMap<String, String?>()
                        payload["number_of_address_shown"] = locationBlockerDialogView.savedAddressCount.toString()
                        payload[BOTTOM_SHEET_TYPE] = "location_denied_forever"
                        payload["gps_status"] = CalteriaUtils.isLocationEnabled().toString()
                        payload["action_shown_on_the_sheet"] = locationBlockerDialogView.actionValue
                        payload[SUB_TEXT] = locationBlockerDialogView.subtitleText
                        payload["funnel_id"] = analyticsData?.funnelId.toString()
                        logAnalytics("location_bottom_sheet_load", payload)
                    }
            } else if (requestCode == PERMISSION_REQUEST_CODE) {
                Toast.makeText(this, this.resources.getString(R.string.permission_denied_explanation), Toast.LENGTH_LONG).show()
                dismissLocationBottomSheetDialog()
                val logMap = HashMap<String, String?>()
                logMap["button_title"] = "Deny"
                logMap[BOTTOM_SHEET_TYPE] = locationBlockerDialogView.deniedReason
                logMap["popup_type"] = locationBlockerDialogView.locationAccessKey
                logMap[LOCATION_DIALOG_TYPE] = locationBlockerDialogView.chooseLocationKey
                logMap[ACTION_STEPS_JSON] = DENY
                logAnalytics("location_os_pop_up_clicked", logMap)
            }
        }
    }

    /**
     * Runs on every start, including returns from the settings screen. Coarse-only access adds to
     * count. Fine access during the saved-address flow closes the sheet and, in direct-to-map
     * mode, finishes the activity.
     */
    override fun onStart() {
        super.onStart()
        if (PermissionUtils.hasAllPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)) &&
            !PermissionUtils.hasAllPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
        ) {
            count++
        } else if(PermissionUtils.hasAllPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) && isSavedAddressFlow){
            dismissLocationBottomSheetDialog()
            if (openSavedLocationMapDirectly) finish()
        }
    }

    /**
     * The result-code switch runs first and the GPS request-code check after it, so one result can
     * pass through both. The picked address is read only for SELECT_LOCATION_VIA_MAP.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == SELECT_LOCATION_VIA_MAP && data != null) {
                    val pickedAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra(KEY_PICKED_ADDRESS, Addresses::class.java)
                    } else {
                        data.getSerializableExtra(KEY_PICKED_ADDRESS) as? Addresses
                    }
                    reduceToNetworkSuccess(pickedAddress)
                }
            }
            // In direct-to-map mode there is no chooser to fall back on, so a cancelled map
            // cancels this activity too.
            Activity.RESULT_CANCELED -> {
                if(openSavedLocationMapDirectly){
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
            // Switches to the saved-address flow and shows the blocker sheet. The sheet is rebuilt
            // when it never existed or was built for the GPS denial. With count above 1 it moves
            // to the open-settings variant.
            Activity.RESULT_FIRST_USER -> {
                isSavedAddressFlow = true
                if(!::bottomSheet.isInitialized || isGpsDeniedBottomSheetShown){
                    locationBlockerDialogView = LocationBlockerDialog(
                        this, this, null, CalteriaUtils.isLocationEnabled(), true, false, false, false, false, true,
                        firstButtonCTA = "", dismissable = true, showChooseAddress = true
                    )
                    bottomSheet = BottomSheetHelper().show(
                        locationBlockerDialogView.onCreateView(layoutInflater, true), this, true,
                        object : BottomSheetHelper.SetBottomSheetBehaviour {
                            override fun setBehaviour(view: View) {
                            }
                        }
                    )
                    val payload = HashMap<String, String?>()
                    payload["button_title"] = "Allow all the time"
                    payload["bottom_sheet_type"] = locationBlockerDialogView.deniedReason
                    payload["popup_type"] = locationBlockerDialogView.locationAccessKey
                    payload[LOCATION_DIALOG_TYPE] = locationBlockerDialogView.chooseLocationKey
                    payload[ACTION_STEPS_JSON] = APPROXIMATE_ACCESS
                    logAnalytics("location_os_pop_up_clicked", payload)
                }
                if (count > 1) {
                    locationBlockerDialogView.showDialogForAccessType(type = LocationBlockerDialog.AccessType.OPEN_SETTINGS)
                    bottomSheet.show()
                    val payload = HashMap<String, String?>()
                    payload["button_title"] = "Allow all the time"
                    payload["bottom_sheet_type"] = locationBlockerDialogView.deniedReason
                    payload["popup_type"] = locationBlockerDialogView.locationAccessKey
                    payload[LOCATION_DIALOG_TYPE] = locationBlockerDialogView.chooseLocationKey
                    payload[ACTION_STEPS_JSON] = KEEP_APPROXIMATE_ACCESS
                    logAnalytics("location_os_pop_up_clicked", payload)
                }
            }
        }
        // If GPS was turned on, the sheet closes and the map opens without an analytics type. If
        // it was declined, the GPS-denied sheet is built when none exists, marked through
        // isGpsDeniedBottomSheetShown, and shown if hidden.
        if (requestCode == REQUEST_CODE_GPS_TOGGLE) {
            if (resultCode == Activity.RESULT_OK) {
                val logMap = HashMap<String, String?>()
                logMap["button_title"] = "OK"
                logMap["bottom_sheet_type"] = if (::locationBlockerDialogView.isInitialized) locationBlockerDialogView.deniedReason else bottomSheetType
                logMap["popup_type"] = "calteria_location_access"
                logMap[LOCATION_DIALOG_TYPE] = "gps_warning"
                logMap[ACTION_STEPS_JSON] = "OK"
                logAnalytics("location_os_pop_up_clicked", logMap)
                dismissLocationBottomSheetDialog()
                startSelectLocationOnMapActivity()
            } else {
                if (!::bottomSheet.isInitialized) {
                    isGpsDeniedBottomSheetShown = true
                    locationBlockerDialogView = LocationBlockerDialog(
                        this, this, null, CalteriaUtils.isLocationEnabled(), false, true, false, true, false,
                        dismissable = true, showChooseAddress = true
                    )
                    bottomSheet = BottomSheetHelper().show(
                        locationBlockerDialogView.onCreateView(layoutInflater, true), this, true,
                        object : BottomSheetHelper.SetBottomSheetBehaviour {
                            override fun setBehaviour(view: View) {
                            }
                        }
                    )
                }
                if (!bottomSheet.isShowing) bottomSheet.show()
                val logMap = HashMap<String, String?>()
                logMap["button_title"] = "NO, THANKS"
                logMap["bottom_sheet_type"] = "gps_warning"
                logMap["popup_type"] = "calteria_location_access"
                logMap[LOCATION_DIALOG_TYPE] = locationBlockerDialogView.chooseLocationKey
                logMap[ACTION_STEPS_JSON] = "NO, THANKS"
                logAnalytics("location_os_pop_up_clicked", logMap)
                logAnalytics("location_services_turn_on_bottom_sheet_load", null)
            }
        }
    }

    /**
     * The bottom-sheet type comes from the blocker view when it was built, and from the
     * BOTTOM_SHEET_TYPE extra otherwise.
     */
    override fun onBackPressed() {
        logAnalytics("address_selection_back_clicked",
                mapOf(
                        "bottom_sheet_type" to (
                                if(::locationBlockerDialogView.isInitialized) locationBlockerDialogView.deniedReason else bottomSheetType
                        )
                )
        )
        super.onBackPressed()
    }

    /**
     * Releases any pending serviceability request first. dismissDialog launches on lifecycleScope,
     * which is cancelled once the lifecycle is destroyed, so the next line dismisses the dialog
     * directly.
     */
    override fun onDestroy() {
        super.onDestroy()
        serviceabilityCheck?.disposeSubcription()
        dismissDialog()
        progressDialog?.let { if (it.isShowing) it.dismiss() }
        googleApiClient.unregisterConnectionCallbacks(this)
        googleApiClient.unregisterConnectionFailedListener(this)
        googleApiClient.disconnect()
    }

    /**
     * Pillion flows show their own unserviceable sheet: the pickup error for PICKUP and the drop
     * error for any other type. The action buttons run empty lambdas, and cancelling only writes a
     * verbose log line.
     */
    private fun showBottomSheetErrorForPillion() {
        if (type == "PICKUP") {
            ErrorHandler.showPillionBottomSheetError(
                    this, ServiceabilityUseCase.fromUnserviceableError,
                    ActionButton("Change Pickup Location") {}, null, -1, false, null, null, { _ ->
                CrashlyticsLogger.verboseTagged(TAG, "Where to cancelled")
            }, false)
        } else {
            ErrorHandler.showPillionBottomSheetError(
                    this, ServiceabilityUseCase.whereToServiceabilityError,
                    ActionButton("Change Drop Location") {}, null, -1, false, null, null, { _ ->
                CrashlyticsLogger.verboseTagged(TAG, "Where to cancelled")
            }, false)
        }
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult. Results with another code skip the map launch,
         * the sheet dismissal and the denial toast.
         */
        private const val PERMISSION_REQUEST_CODE = 16545
        /**
         * onActivityResult treats a result with this request code as the answer to the GPS prompt.
         */
        private const val REQUEST_CODE_GPS_TOGGLE = 2000
        /**
         * Request codes that chooseDeliveryLocation and choosePickupLocation start this activity
         * with.
         */
        const val REQUEST_DELIVERY_LOCATION = 4
        const val REQUEST_PICKUP_LOCATION = 1
        const val LAT = "lat"
        const val LNG = "lng"
        /**
         * Key of the picked address in the result intent; getPickedAddress reads it.
         */
        const val KEY_PICKED_ADDRESS = "address"
        /**
         * onActivityResult reads the picked address only from results with this request code; it
         * has the same value as the 0 passed to SelectLocationOnMapActivity.start.
         */
        const val SELECT_LOCATION_VIA_MAP = 0
        const val ADDRESS_SELECTION_TYPE = "ADDRESS_SELECTION_TYPE"
        const val LOCATION_CHOOSER_ANALYTICS_DATA = "LOCATION_CHOOSER_ANALYTICS_DATA"
        const val REF_BASE_LOCATION = "REF_BASE_LOCATION"
        const val EDIT_DETAILS = "EDIT_DETAILS"
        const val LOCATION_ACTION_COMPLETED = "location_action_completed"
        const val ADD_NEW = "ADD_NEW"
        const val LOCATION_TYPE_KEY = "LOCATION_TYPE"
        const val SAVE_AS_MANDATORY = "SAVE_AS_MANDATORY"
        const val ENABLE_DELETE_OPTION = "ENABLE_DELETE_OPTION"
        const val EDIT_EXISTING_LOCATION = "EDIT_EXISTING_LOCATION"
        const val OPEN_SAVED_LOCATION_MAP_DIRECTLY = "OPEN_SAVED_LOCATION_MAP_DIRECTLY"
        const val TYPE_KEY = "TYPE_KEY"
        const val TYPE_SOURCE = "TYPE_SOURCE"
        const val CHECK_FOR_CLOSE_BY_LOCATION = "checkForCloseByLocation"
        const val ANALYTICS_TYPE = "ANALYTICS_TYPE"
        const val TYPE_SHARE_LOCATION = "type_share_location"
        const val TASK_SESSION_KEY_PARAM = "task_session"
        const val TIMING_REQUIRED_KEY_PARAM = "timing_required"
        const val IS_PILLION_ADDRESS = "IS_PILLION_ADDRESS"
        const val IS_FROM_CHANGE_FLOW = "IS_FROM_CHANGE_FLOW"
        const val IS_FROM_VERIFY_FLOW = "IS_FROM_VERIFY_FLOW"
        const val TASK_ID_FOR_PILLION = "TASK_ID_FOR_PILLION"
        const val GUEST_USER = "GUEST_USER"
        const val CART_INFO_REQUEST_DATA = "CART_INFO_REQUEST_DATA"
        const val ONE = "1"
        const val ZERO = "0"
        private const val ADDRESS_TYPE = "ADDRESS_TYPE"
        private const val SHOW_SAVE_ADDRESS = "SHOW_SAVE_ADDRESS"
        private const val PREFILLED_LOCATION = "PREFILLED_LOCATION"
        private const val PREFILLED_CONTACT = "PREFILLED_CONTACT"

        //Bottom sheet analytics
        const val TITLE = "title"
        const val SUB_TEXT = "sub_text"
        const val BOTTOM_SHEET_TYPE = "BOTTOM_SHEET_TYPE"
        const val LOCATION_DIALOG_TYPE = "location_dialog_type"
        const val ACTION_STEPS_JSON = "action_steps_json"
        /**
         * Values logged under ACTION_STEPS_JSON to record which answer the user gave to the system
         * permission prompt.
         */
        const val PRECISE_ACCESS = "[precise, only this time | while using the app]"
        const val APPROXIMATE_ACCESS = "[approximate, only this time | while using the app]"
        const val KEEP_APPROXIMATE_ACCESS = "[approximate, keep approximate]"
        const val DENY = "[Don't Allow]"
        const val ALL_OK = "ALL_OK"
        const val IGNORE_TAG = "IGNORE_TAG"

        /**
         * Last-resort centre for nearLatLng when neither the reference address nor the wrapper's
         * current address has coordinates.
         */
        private val FALLBACK_COORDINATES = LatLng(12.982849, 77.591835)

        /**
         * Packs every option into extras and starts this activity for a result from an Activity
         * (Left) or a Fragment (Right). It uses the caller's own startActivityForResult, so the
         * result returns to that caller. Nullable options are written only when present. The
         * reference location falls back to the task session's selected address location.
         */
        fun startForResult(callerEither: Either<Activity, Fragment>, locationType: String, type: String, requestCode: Int, from: String = "DUMMY",
                           address: RedefinedLocation?, straightToMap: Boolean = false, showSavedLocations: Boolean = true, preLocation: Addresses? = null, allowSavedLocationsFlow: Boolean = false, saveAsMandatory: Boolean = false,
                           enableDeleteOption: Boolean = false, checkForCloseByLocation: Boolean = false, shareLocationEnabled: Boolean = false, analyticsData: LocationChooserAnalyticsData, taskSession: TaskSession? = null,
                           referenceLocationPoint: Location? = null, timingRequired : Boolean = false, isPillionAddress: Boolean = false, taskIdForPillion: String? = null, isGuestUser: Boolean = false,
                           isFromChangeFlow: Boolean = false, isFromVerifyFlow: Boolean = false, bottomSheetType: String? = null, cartInfoRequestData: CartInfoRequestData? = null) {
            val context = when (callerEither) {
                is Either.Right -> callerEither.value.context
                is Either.Left -> callerEither.value
            }
            val intent = Intent(context, LocationChooserActivity::class.java)
            val bundle = Bundle().apply {
                address?.let { putSerializable(ADDRESS_TYPE, it) }
                preLocation?.let { putSerializable(PREFILLED_LOCATION, preLocation) }
                preLocation?.let { if (it.contactDetails != null) putString(PREFILLED_CONTACT, Gson().toJson(it.contactDetails)) }
                putBoolean(SAVE_AS_MANDATORY, saveAsMandatory)
                putBoolean(ENABLE_DELETE_OPTION, enableDeleteOption)
                putBoolean(SHOW_SAVE_ADDRESS, showSavedLocations)
                putBoolean(EDIT_EXISTING_LOCATION, allowSavedLocationsFlow)
                putString(LOCATION_TYPE_KEY, locationType)
                putString(TYPE_KEY, type)
                putBoolean(OPEN_SAVED_LOCATION_MAP_DIRECTLY, straightToMap)
                putBoolean(CHECK_FOR_CLOSE_BY_LOCATION, checkForCloseByLocation)
                putBoolean(TYPE_SHARE_LOCATION, shareLocationEnabled)
                putString(TYPE_SOURCE, from)
                putSerializable(LOCATION_CHOOSER_ANALYTICS_DATA, analyticsData)
                putSerializable(REF_BASE_LOCATION, referenceLocationPoint ?: (taskSession?.selectedAddress?.location))
                taskSession?.let { putParcelable(TASK_SESSION_KEY_PARAM, it) }
                putBoolean(TIMING_REQUIRED_KEY_PARAM, timingRequired)
                putBoolean(IS_PILLION_ADDRESS, isPillionAddress)
                putBoolean(GUEST_USER, isGuestUser)
                putBoolean(IS_FROM_CHANGE_FLOW, isFromChangeFlow)
                putBoolean(IS_FROM_VERIFY_FLOW, isFromVerifyFlow)
                taskIdForPillion?.let { putString(TASK_ID_FOR_PILLION, taskIdForPillion) }
                bottomSheetType?.let { putString(BOTTOM_SHEET_TYPE, bottomSheetType) }
                putParcelable(CART_INFO_REQUEST_DATA, cartInfoRequestData)
            }
            intent.putExtras(bundle)
            when (callerEither) {
                is Either.Right -> callerEither.value.startActivityForResult(intent, requestCode)
                is Either.Left -> callerEither.value.startActivityForResult(intent, requestCode)
            }
        }
        /**
         * Opens straight onto the map for a USER delivery address, with saving mandatory and saved
         * locations hidden. editExisting defaults to whether preLocation is given, and the
         * reference point is that address's location.
         */
        fun locationChooserForEditAddress(callerEither: Either<Activity, Fragment>, requestCode: Int, source: String,
                                          preLocation: Addresses?, editExisting: Boolean = preLocation != null,
                                          isFromVerifyFlow: Boolean = false) {
            startForResult(callerEither, "USER", "DELIVER", requestCode, source, null,
                    true, false, preLocation, editExisting, true, false, false, false,
                    LocationChooserAnalyticsData(), null, preLocation?.location,
                    isFromVerifyFlow = isFromVerifyFlow
            )
        }
        /**
         * Starts the list-first chooser for a USER delivery address under
         * REQUEST_DELIVERY_LOCATION. The given address is both the serviceability reference and,
         * through getLocation, the reference location point.
         */
        fun chooseDeliveryLocation(activity: Activity, address: RedefinedLocation?, source: String, checkForCloseByLocation: Boolean, analyticsData: LocationChooserAnalyticsData) {
            startForResult(Either.Left(activity), "USER", "DELIVER", REQUEST_DELIVERY_LOCATION,
                    source, address, false, true, null, false, false, false, checkForCloseByLocation, false,
                    analyticsData, null, address?.getLocation()
            )
        }
        /**
         * Pickup counterpart of chooseDeliveryLocation; an explicit referenceLocation wins over
         * the address's own location.
         */
        fun choosePickupLocation(activity: Activity, address: RedefinedLocation?, source: String, checkForCloseByLocation: Boolean, analyticsData: LocationChooserAnalyticsData, referenceLocation: Location?) {
            startForResult(Either.Left(activity), "USER", "PICKUP", REQUEST_PICKUP_LOCATION, source, address,
                    false, true, null, false, false, false, checkForCloseByLocation, false,
                    analyticsData, null, referenceLocation ?: address?.getLocation()
            )
        }
        /**
         * Null tags become empty entries; for example, tags Home, null and Work give "Home, ,
         * Work".
         */
        fun getCommaSeparatedAddressTags(addresses: List<Addresses>): String {
            return addresses.joinToString(", ") { it.tag ?: "" }
        }
        /**
         * Reads the address written by reduceToNetworkSuccess, with the same API 33 split as
         * getData. Returns null when the address is absent or of another type.
         */
        fun getPickedAddress(data: Intent): Addresses? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializableExtra(KEY_PICKED_ADDRESS, Addresses::class.java)
            } else {
                data.getSerializableExtra(KEY_PICKED_ADDRESS) as? Addresses
            }
        }

        /**
         * Carries the tag fields passed on to Analytics.trackSavedAddressBottomSheet.
         */
        data class ShowSavedAddressBottomSheetAnalyticsData(val tag: String?,
                                                             val subtag: String?,
                                                             val funnelId: String?,
                                                             val globalTag: String? = null)


        /**
         * Shows every saved location in a sheet and returns that sheet. With no saved locations it
         * calls onAddNewAddressClicked and returns null. getAllSavedAddressIds queries the saved
         * locations a second time for the analytics payload. When a location is given,
         * LocationBroadcaster is attached to the list before the view is built.
         */
        fun showSavedAddressBottomSheet(
            context: Context,
            callbacks: SavedAddressLayout.Callbacks,
            isEmptySavedLocation: Boolean,
            bottomSheetCallback: BottomSheetHelper.SetBottomSheetBehaviour,
            source: String?, pageId: String?,
            analyticsData: ShowSavedAddressBottomSheetAnalyticsData?,
            subText: String?, location: Location?, imageUrl: String?
        ): BottomSheetDialog? {
            val savedLocations = LocationSettingsHelper.getSavedLocations(context, null)
            var bottomSheet: BottomSheetDialog? = null
            if (savedLocations.isNotEmpty()) {
                Analytics.trackSavedAddressBottomSheet(
                    Gson().toJson(getAllSavedAddressIds(context)),
                    analyticsData?.tag,
                    analyticsData?.subtag,
                    analyticsData?.funnelId,
                    analyticsData?.globalTag,
                    source, pageId
                )
                if (location != null) LocationBroadcaster(location).attachTo(savedLocations)
                bottomSheet =
                        BottomSheetHelper().show(
                        SavedAddressLayout().getView(
                            LayoutInflater.from(context),
                            context,
                            callbacks,
                            savedLocations,
                            subText, imageUrl
                        ),
                        context, isEmptySavedLocation, bottomSheetCallback
                    )
            } else {
                callbacks.onAddNewAddressClicked()
            }
            return bottomSheet
        }

        /**
         * The sheet of showSavedAddressBottomSheet for the given addresses (the saved addresses
         * at one spot) instead of every saved location; selectedAddressId is checked in the list.
         */
        fun showNearByAddressBottomSheet(
            context: Context,
            callbacks: SavedAddressLayout.Callbacks,
            isEmptySavedLocation: Boolean,
            bottomSheetCallback: BottomSheetHelper.SetBottomSheetBehaviour,
            source: String?,
            analyticsData: ShowSavedAddressBottomSheetAnalyticsData?,
            selectedAddressId: String?,
            addresses: List<Addresses>
        ): BottomSheetDialog? {
            // An empty list skips the sheet entirely and goes to the add-new callback.
            if (addresses.isEmpty()) {
                callbacks.onAddNewAddressClicked()
                return null
            }
            // Only the given addresses' ids are tracked, and no page id is sent.
            Analytics.trackSavedAddressBottomSheet(
                Gson().toJson(addresses.map { it.id }),
                analyticsData?.tag,
                analyticsData?.subtag,
                analyticsData?.funnelId,
                analyticsData?.globalTag,
                source, null
            )
            return BottomSheetHelper().show(
                SavedAddressLayout().getView(
                    LayoutInflater.from(context), context, callbacks, addresses, selectedAddressId
                ),
                context, isEmptySavedLocation, bottomSheetCallback
            )
        }

        /**
         * Returns the ids in the order the saved locations come back from LocationSettingsHelper.
         */
        fun getAllSavedAddressIds(context: Context): ArrayList<String> {
            val addressIdsList = LocationSettingsHelper.getSavedLocations(context, null).map {
                it.id
            }
            return ArrayList(addressIdsList)
        }

        /**
         * A null or empty id returns null without a query. Only saved rows with a real tag and a
         * non-empty apartment address match, and only the first row is read. A row that fails to
         * parse is printed and gives null. The cursor is closed whenever the query returns one.
         */
        fun getSavedLocationFromID(context: Context, locationId: String?): Addresses? {
            if (TextUtils.isEmpty(locationId)) return null
            // The id is bound as a selection argument rather than concatenated into the query
            val cursor = context.contentResolver.query(AddressContract.CONTENT_URI, null,
                    "saved_location = '1' AND tag_name != 'null' AND apartment_address != 'null' AND apartment_address != '' AND address_id = ?",
                    arrayOf(locationId), null)
            var address: Addresses? = null
            cursor?.let {
                if (it.moveToFirst()) {
                    try {
                        address = SavedAddressUtils.addressFromCursor(cursor)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                it.close()
            }
            return address
        }

        /**
         * Runs one query per id, keeps the input order, and drops ids with no matching saved row.
         * A null list gives an empty result.
         */
        fun getAddressFromIds(locationIdsList: List<String>?, context: Context): ArrayList<Addresses> {
            val addressList = ArrayList<Addresses>()
            locationIdsList?.forEach { id ->
                getSavedLocationFromID(context, id)?.let { address ->
                    addressList.add(address)
                }
            }
            return addressList
        }
    }

    /**
     * This position-keyed overload does nothing; selections arrive through the other
     * onAddressSelected.
     */
    override fun onAddressSelected(position: Int, selectedAddress: Addresses?) {
    }
}
