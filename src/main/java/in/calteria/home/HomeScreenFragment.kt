package `in`.calteria.home

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import io.reactivex.Observable

import com.calteria.activities.ChatApplication
import com.calteria.pojo.Addresses
import com.calteria.user.R
import com.calteria.utils.Analytics
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.CalteriaUtils
import logging.AppLogger as Logger
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes

import `in`.calteria.di.NetworkModule
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.fastLazy
import `in`.calteria.freshChat.FreshChatInit
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.LaunchGpsSettingsAction
import `in`.calteria.home.action.LocalDeepLinkAction
import `in`.calteria.home.action.LocalHideNavigationBarAction
import `in`.calteria.home.action.LocalShowNavigationBarAction
import `in`.calteria.home.action.SetLocationManuallyAction
import `in`.calteria.home.analytics.DefaultHomeScreenAnalytics
import `in`.calteria.home.di.DaggerHomeScreenFragmentComponent
import `in`.calteria.home.di.HomeScreenFragmentModule
import `in`.calteria.home.drivers.HomeScreenViewDriver
import `in`.calteria.home.drivers.LegacyLocationDetectionDriver
import `in`.calteria.home.drivers.LocationDetectionDriver
import `in`.calteria.home.http.Announcement
import `in`.calteria.home.http.HomeScreenApi
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.SUPPORTED_WIDGET_TYPES
import `in`.calteria.home.widgets.HomeScreenWidgetsAdapter
import `in`.calteria.home.widgets.announcement.AnnouncementView
import `in`.calteria.location.LocationChooserActivity
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.pillion.architecture.VanillaMviFragment
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.profile.ProfileActivity

import javax.inject.Inject
import widget.NoOpWidgetCallback

class HomeScreenFragment : VanillaMviFragment<HomeScreenState>(),
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, HomeScreenView {

    private lateinit var rootViewGroup: ViewGroup

    private var loaderStartTime: Long = 0

    private lateinit var contextualErrorViewHolder: ContextualErrorViewHolder
    private var manuallySelectedAddressFromLocationChooser: Addresses? = null

    private val homeScreenWidgetsAdapter = HomeScreenWidgetsAdapter()

    private val intentions: io.reactivex.subjects.PublishSubject<HomeScreenIntention> = io.reactivex.subjects.PublishSubject.create<HomeScreenIntention>()

    private val viewDriver = HomeScreenViewDriver()
    private var analytics: DefaultHomeScreenAnalytics = DefaultHomeScreenAnalytics(HOME_PAGE_LOAD)

    private val schedulersProvider: DefaultSchedulersProvider by fastLazy { DefaultSchedulersProvider }
    private val locationDetectionDriver: LocationDetectionDriver by fastLazy { LegacyLocationDetectionDriver(schedulersProvider) }

    override fun layoutResId(): Int = R.layout.fragment_home_screen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutResId(), container, false)
    }

    override fun postBind() {
        super.postBind()
        manuallySelectedAddressFromLocationChooser?.let { dispatchLocationChangeIntention(it) }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootViewGroup = view as ViewGroup

        DaggerHomeScreenFragmentComponent.builder()
                .networkModule(NetworkModule())
                .homeScreenFragmentModule(HomeScreenFragmentModule(BaseUrlProvider.getServerBaseUrl()))
                .build().inject(this)

        requireView().findViewById<RelativeLayout>(R.id.locationContainer).setOnClickListener {
            setLocationManually()
            Analytics.trackLocationClick(requireView().findViewById<TextView>(R.id.deliverToAddress).text.toString(), HOME_PAGE_LOAD, null)
        }

        requireView().findViewById<ImageView>(R.id.profileIcon).setOnClickListener {
            ProfileActivity.start(it.context, HOME_PAGE_LOAD)
            Analytics.trackProfileClick(HOME_PAGE_LOAD, null)
        }
        updateUnreadCount()

        addUnReadCountReceiverIfRequired()
    }

    fun updateUnreadCount() {
        FreshChatInit.setLatestUnReadMessagesCount(context as Activity, requireView().findViewById<TextView>(R.id.unreadMessagesCount), "")
    }

    private fun addUnReadCountReceiverIfRequired() {
        val filter = IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged")
        LocalBroadcastManager.getInstance(context!!).registerReceiver(unreadCountChangeReceiver, filter)
    }

    private val unreadCountChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateUnreadCount()
        }
    }

    private fun removeUnReadReciever() {
        try {
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(unreadCountChangeReceiver)
        } catch (e: Exception) {
            Logger.w(Logger.tag(), "Not started the receiver")
        }
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).startShimmer()
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
        timber.log.Timber.d("HomeScreenFragment: onPause called")
        Analytics.trackWidgetsDrawn(homeScreenWidgetsAdapter.getWidgetsDrawnOnWindowSet().toString(),
                HOME_PAGE_LOAD, null)
    }

    override fun bindingFunction(): () -> Observable<HomeScreenState> = {
        HomeScreenModel.INSTANCE.createSource(intentions, bindings, states, homeScreenApi, SUPPORTED_WIDGET_TYPES,
                locationDetectionDriver, homeScreenUrl, schedulersProvider, analytics)
    }

    override fun renderFunction() = { newState: HomeScreenState ->
        timber.log.Timber.d("HomeScreenState -> $newState")
        updateSelectedAddressInHomeScreenActivity(newState.location)
        viewDriver.render(this, newState)
    }

    override fun showLoading() {
        loaderStartTime = System.currentTimeMillis()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).startShimmer()
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.widgetsRecyclerView).visibility = View.GONE
    }

    override fun hideLoading() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).stopShimmer()
        requireView().findViewById<RecyclerView>(R.id.widgetsRecyclerView).visibility = View.VISIBLE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayout).visibility = View.GONE
        val currentTimeMillis = System.currentTimeMillis()
        if (loaderStartTime > 0) {
            Analytics.trackLoadingTime("${currentTimeMillis - loaderStartTime}", null, null)
        }
        loaderStartTime = 0L
    }

    override fun showWidgets(widgets: List<HomeScreenWidget>, selectedAddress: Addresses) {
        requireView().findViewById<View>(R.id.errorContainer).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.contentContainer).visibility = View.VISIBLE
        val widgetsRecyclerView = requireView().findViewById<RecyclerView>(R.id.widgetsRecyclerView)
        if (widgetsRecyclerView.adapter == null) {
            requireView().findViewById<RecyclerView>(R.id.widgetsRecyclerView).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = homeScreenWidgetsAdapter
            }
        }
        // A widget's tap goes to the home activity's dispatcher, for the page's address.
        homeScreenWidgetsAdapter.setWidgetCallback(object : NoOpWidgetCallback() {
            override fun onItemClicked(action: HomeScreenAction) =
                (activity as HomeScreenActivity).getHomeScreenActivityActionDispatcher().dispatch(action, selectedAddress)
        })
        homeScreenWidgetsAdapter.updateData(widgets, selectedAddress)
    }

    override fun handleDeepLinks(location: Addresses) {
        timber.log.Timber.d("handleDeepLinks() called")
        (activity as HomeScreenActivity).getHomeScreenActivityActionDispatcher().dispatch(LocalDeepLinkAction(), location)
    }

    override fun showSomethingWentWrongError() {
        contextualErrorViewHolder = ErrorHandler.showUnknownContextualError(rootViewGroup, R.id.contentContainer, R.id.errorContainer, null) {
            Analytics.trackError(null, null, HOME_PAGE_LOAD)
            intentions.onNext(RetryIntention.INSTANCE)
            contextualErrorViewHolder.hideError()
            contextualErrorViewHolder.showContent()
        }
    }

    override fun showKnownServerError(serverError: ServerErrorResponse.ServerError) {
        ErrorHandler.showContextualError(rootViewGroup,
                R.id.contentContainer, R.id.errorContainer,
                serverError, getErrorPositiveActionButton(serverError),
                getErrorNegativeButton(serverError),
                extras = AnalyticsExtras(HOME_PAGE_LOAD, null, null, landingPage = HOME_PAGE_LOAD))
    }

    override fun hideBottomNavigationBar() {
        (activity as HomeScreenActivity).getHomeScreenActivityActionDispatcher().dispatch(LocalHideNavigationBarAction(), Addresses())
    }

    override fun showBottomNavigationBar() {
        (activity as HomeScreenActivity).getHomeScreenActivityActionDispatcher().dispatch(LocalShowNavigationBarAction(), Addresses())
    }

    override fun setupLocation(location: Addresses?, tooltip: Tooltip?) {
        location?.let {
            requireView().findViewById<TextView>(R.id.deliverToAddress).text = if (it.tag.isNullOrBlank()) it.fullAddressLine else it.tag
        }
        if (tooltip != null) {
            showTooltip(tooltip, location)
        } else hideTooltip()
    }

    override fun showAnnouncement(announcement: Announcement?) {
        requireView().findViewById<AnnouncementView>(R.id.announcementView).announcement = announcement
    }

    private val homeScreenUrl get() = (BaseUrlProvider.getServerBaseUrl() + "/" + HOME_SCREEN_URL).run {
        if (isBlank()) HOME_SCREEN_FALLBACK_URL else this
    }

    private fun showTooltip(tooltip: Tooltip, location: Addresses?) {
        if (tooltip is ServerTooltip) showServerTooltip(tooltip, location) else requireView().findViewById<RelativeLayout>(R.id.homeScreenTooltip).visibility = View.GONE
    }

    private fun showServerTooltip(tooltip: ServerTooltip, location: Addresses?) {
        Analytics.trackTooltipShown(location?.lat, location?.lng, location?.areaId?.toString(), tooltip.title, tooltip.eventMeta, null)
        requireView().findViewById<RelativeLayout>(R.id.homeScreenTooltip).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tooltipTitle).text = tooltip.title
        requireView().findViewById<TextView>(R.id.tooltipDescription).text = tooltip.description
        with(tooltip.button1) {
            requireView().findViewById<LinearLayout>(R.id.button1Container).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.button1).text = this.title
            requireView().findViewById<LinearLayout>(R.id.button1Container).setOnClickListener {
                handleTooltipActions(action)
                Analytics.trackTooltipButtonClick(location?.lat, location?.lng, location?.areaId?.toString(), requireView().findViewById<TextView>(R.id.button1).text?.toString(),
                        tooltip.eventMeta, null)
            }
        }
        tooltip.button2?.let {
            requireView().findViewById<LinearLayout>(R.id.button2Container).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.button2).text = it.title
            requireView().findViewById<LinearLayout>(R.id.button2Container).setOnClickListener { _ ->
                handleTooltipActions(it.action)
            }
        }
    }

    private fun hideTooltip() {
        requireView().findViewById<RelativeLayout>(R.id.homeScreenTooltip).visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CODE_LOCATION_CHANGE && data != null) {
            manuallySelectedAddressFromLocationChooser = data.getSerializableExtra("address") as Addresses
        }
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CODE_GPS_TOGGLE) {
            dispatchGpsTurnedOnIntention()
        }
    }

    private fun dispatchLocationChangeIntention(it: Addresses) {
        intentions.onNext(LocationChangeIntention(it))
        manuallySelectedAddressFromLocationChooser = null
    }

    private fun dispatchGpsTurnedOnIntention() {
        intentions.onNext(GpsTurnedOnIntention.INSTANCE)
    }

    internal fun handleTooltipActions(action: HomeScreenAction) {
        intentions.onNext(DismissTooltipIntention.INSTANCE)
        when (action) {
            is LaunchGpsSettingsAction -> showAlertToEnableGps()
            is SetLocationManuallyAction -> setLocationManually()
            else -> context?.let {
                ErrorHandler.showToast(it, it.getString(R.string.something_went_wrong), extras = null)
            }
        }
    }

    private fun setLocationManually() = LocationChooserActivity.startForResult(arrow.core.Either.Right(this),
            "USER", "DELIVER", REQUEST_CODE_LOCATION_CHANGE,
            HOME_PAGE_LOAD, null, analyticsData = LocationChooserAnalyticsData(), referenceLocationPoint = null)

    private fun getErrorPositiveActionButton(serverError: ServerErrorResponse.ServerError): ActionButton? {
        when (serverError.type) {
            "CalteriaClosedError" -> {
                return null
            }
        }
        val actionPair = when (serverError.type) {
            "OutOfServiceError" -> R.string.change_location to {
                setLocationManually()
                Analytics.trackChangeLocation(HOME_PAGE_LOAD, null)
            }
            "StockOutError" -> R.string.change_location to {
                setLocationManually()
            }
            "GenericFullScreenError" -> R.string.retry to { intentions.onNext(RetryIntention.INSTANCE) }
            "SystemError" -> R.string.retry to { intentions.onNext(RetryIntention.INSTANCE) }
            "NoNetwork" -> R.string.retry to {
                intentions.onNext(RetryIntention.INSTANCE)
                Analytics.trackError(null, null, HOME_PAGE_LOAD)
            }
            "NoLocationError" -> R.string.open_settings to {
                showAlertToEnableGps()
                Analytics.trackOpenSettings(HOME_PAGE_LOAD, null)
            }
            else -> R.string.retry to { intentions.onNext(RetryIntention.INSTANCE) }
        }
        return ActionButton(getString(actionPair.first), actionPair.second)
    }

    private fun getErrorNegativeButton(serverError: ServerErrorResponse.ServerError): ActionButton? {
        when (serverError.type) {
            "NoLocationError" -> return ActionButton(getString(R.string.manually_pick_location)
                    , {
                setLocationManually()
                Analytics.trackManualPickLocation(HOME_PAGE_LOAD, null)
            })
        }
        return null
    }

    private fun updateSelectedAddressInHomeScreenActivity(location: Addresses?) {
        location?.let { (activity as HomeScreenActivity).setSelectedAddress(it) }
    }

    override fun onConnected(bundle: Bundle?) {
        timber.log.Timber.d("Google Play Services: onConnected")
    }

    override fun onConnectionSuspended(i: Int) {
        timber.log.Timber.d("Google Play Services: onConnectionSuspended")
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        timber.log.Timber.d("Google Play Services: onConnectionFailed")
    }

    private fun showAlertToEnableGps() {
        if (checkPlayServices() && !CalteriaUtils.isLocationEnabled()) {
            if (googleApiClient == null) {
                googleApiClient = GoogleApiClient.Builder(ChatApplication.appContext)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API).build()

                googleApiClient!!.connect()
            }
            val GPSPriority = 30000L
            val locationRequest = LocationRequest.create()
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            locationRequest.interval = GPSPriority
            locationRequest.fastestInterval = 5000
            val builder = LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
            builder.setAlwaysShow(true)
            val result = LocationServices.SettingsApi
                    .checkLocationSettings(googleApiClient, builder.build())
            result.setResultCallback { result1 ->
                val status = result1.status
                when (status.statusCode) {
                    LocationSettingsStatusCodes.SUCCESS -> timber.log.Timber.d("GPS enabled now .....")
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            timber.log.Timber.d("Location settings resolution required")
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(
                                    activity!!, REQUEST_CODE_GPS_TOGGLE)
                        } catch (e: IntentSender.SendIntentException) {
                            Logger.e(TAG, e.message, e)
                        }

                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.
                    }
                }
            }
        }
    }

    private fun checkPlayServices(): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(ChatApplication.appContext)
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity!!, result, 2404)?.show()
            } else {
                CalteriaUtils.showToast(context, "This device is not supported.")
            }
            return false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        removeUnReadReciever()
    }

    companion object {
        private const val REQUEST_CODE_LOCATION_CHANGE = 1235
        private const val REQUEST_CODE_GPS_TOGGLE = 2000
        const val TAG = "home"
        const val DISABLED_ALPHA = 0.5F
        const val ENABLED_ALPHA = 1F
        private const val HOME_SCREEN_FALLBACK_URL = "https://app-server.example/api/v4/appui/home/"
        const val HOME_SCREEN_URL = "api/v4/appui/home/"
        const val HOME_PAGE_LOAD = "home_page_load"
    }


    @Inject
    lateinit var homeScreenApi: HomeScreenApi
    private var googleApiClient: GoogleApiClient? = null
}
