/*
 * Shows a journey-sharing map for one task, with pickup, drop and stop markers and a live trip.
 * ConsumerApi initialisation comes first, then the map loads asynchronously. The global layout
 * listener and onConsumerMapReady each set a flag when they finish first, and whichever runs
 * second calls onActualMapReady to take the controller and style the map.
 * checkInitializationComplete notifies mapEventsListener once the API, the controller and the
 * map-loaded callback are all in place. After that, refreshMap applies each MapData: it rebuilds
 * marker bitmaps, starts trip monitoring, merges ETAs that trip callbacks parked in
 * pickupTsFromNav and dropTsFromNav, places markers, ripples and the optional dashed line, then
 * moves the camera.
 */
package `in`.calteria.navSDK

import com.calteria.user.R
import android.annotation.SuppressLint
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import app.ui.binding.MapViewBinding
import com.calteria.pojo.MapDataTimeTracker
import com.calteria.pojo.Stop
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.AppHelpers
import com.calteria.utils.StringUtils
import com.calteria.views.RippleEffectOnGoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.mapsplatform.transportation.consumer.ConsumerApi
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModel
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelCallback
import com.google.android.libraries.mapsplatform.transportation.consumer.model.Route
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TerminalLocation
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripUpdateError
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripWaypoint
import com.google.android.libraries.mapsplatform.transportation.consumer.model.VehicleLocation
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.JourneySharingSession
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerController
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation
import `in`.calteria.revampedtasktracking.helper.DashedPolylineHelper
import `in`.calteria.revampedtasktracking.helper.InvisibleMarkerCalculationHelper
import `in`.calteria.revampedtasktracking.interfaces.MapEventsListener
import `in`.calteria.revampedtasktracking.model.MapData
import logging.CrashlyticsLogger
import bririfen.StopMarkerBitmapGenerator
import androidx.collection.ArrayMap
import logging.AppLogger
import io.reactivex.disposables.CompositeDisposable

@SuppressLint("LogNotTimber")
class CalteriaConsumerMapFragment : Fragment() {

    /**
     * Read from the arguments in setData and applied to the map's gestures once, in
     * onActualMapReady.
     */
    private var disableGestures = false
    private var calteriaConsumerController: ConsumerController? = null
    /**
     * Holds a drop timestamp from onTripDropoffTimeUpdated that arrived while the tracker had no
     * drop ETA. setMapData applies it and clears it on a later refresh that does carry one.
     */
    private var dropTsFromNav: Long? = null
    /**
     * Same parking rule as dropTsFromNav, for pickup times from onTripPickupTimeUpdated.
     */
    private var pickupTsFromNav: Long? = null
    private lateinit var consumerApi: ConsumerApi
    private var _binding: MapViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the getter throws
     * NullPointerException.
     */
    private val binding: MapViewBinding
        get() = _binding!!
    /**
     * Assigned in onConsumerMapReady. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var calteriaConsumerGoogleMap: ConsumerGoogleMap

    private var mapData: MapData? = null
    private lateinit var mTaskId: String
    /**
     * Set to true by the first trip status update. After that, recenterMap follows the
     * controller's camera update instead of fitting marker bounds.
     */
    private var tripStarted = false
    /**
     * Set by the map-loaded callback. It is the third condition checkInitializationComplete needs.
     */
    private var mapIsSyned = false
    /**
     * The trip name monitoring was last started for. startTripMonitoring compares against it so
     * the same trip is not registered twice.
     */
    private var tripNameForStartedTrip: String = ""

    /**
     * Created in initAndShowSession and stopped in onDestroy, but only when a controller was
     * taken.
     */
    private var session: JourneySharingSession? = null

    /**
     * Keyed by TYPE_PICKUP or TYPE_DROP, with at most one marker per key. The stored LatLng is the
     * position at creation, since updateAddressMap moves only the Marker.
     */
    private var mMarkerAddressMap = ArrayMap<String, Pair<Marker?, LatLng>>()
    /**
     * Stop markers keyed by tracker marker key. addStopMarkers removes and rebuilds all of them on
     * every call.
     */
    private var mStopsMap = ArrayMap<String, Pair<Marker?, LatLng>>()
    private var mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private lateinit var rippleEffectOnGoogleMap: RippleEffectOnGoogleMap
    /**
     * Shared bitmap renderers. setMarkersBitmap replaces them when the tracker lists a pickup or
     * drop kind, and the descriptor getters redraw them in place.
     */
    private lateinit var pickupMarkerBitmap: MapMarkerBitmapNavSdk
    private lateinit var dropMarkerBitmap: MapMarkerBitmapNavSdk

    /**
     * Set when the map becomes ready before layout has finished. isGlobalLayoutDone is the mirror
     * flag, so the second of the two events sees the other's flag and runs onActualMapReady.
     */
    internal var isConsumerMapReady = false
    /**
     * Set in onActualMapReady and cleared after the first bounds animation succeeds.
     */
    private var isFirstMapBoundAdjustment: Boolean = false
    /**
     * Makes sure the dashed pickup-to-drop line is drawn at most once per fragment instance.
     */
    private var isDummyPolylineAdded = false

    internal var isGlobalLayoutDone = false

    var mapEventsListener: MapEventsListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated before setData, and setData runs before onViewCreated starts map
        // initialisation, so the marker bitmaps exist before any map callback can use them.
        _binding = MapViewBinding.inflate(inflater, container, false)
        setData()
        return binding.root
    }

    /**
     * Each teardown step is guarded: the ripple helper exists only if onActualMapReady ran, and
     * sessions are hidden and stopped only if the controller was taken. Resetting the flags keeps
     * a late callback from running onActualMapReady.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.dispose()
        cleanupMapFlags()
        if (::rippleEffectOnGoogleMap.isInitialized) {
            rippleEffectOnGoogleMap.onDestroy()
        }
        if (calteriaConsumerController != null) {
            calteriaConsumerController!!.hideAllSessions()
            session?.stop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone, so binding must not be read again until the next onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener removes itself on its first call, so layout completion is handled once per
        // created view.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                CrashlyticsLogger.noticeTagged(
                    TAG,
                    "viewTreeObserver :::::: isGlobalLayoutDone: $isGlobalLayoutDone, isConsumerMapReady: $isConsumerMapReady"
                )
                // The map was ready first, so this is the second event: the flags are reset and
                // the real setup runs now.
                if (isConsumerMapReady) {
                    cleanupMapFlags()
                    onActualMapReady()
                } else {
                    isGlobalLayoutDone = true
                }
                // Runs on both branches, so completion can be reported from here if the other
                // conditions already hold.
                checkInitializationComplete()
            }
        })

        // Initialisation starts only after the layout listener is registered, so the layout event
        // cannot be missed by the handshake.
        setMapView()
    }

    /**
     * Resets both handshake flags. It runs just before each onActualMapReady call so a later event
     * cannot trigger the setup again.
     */
    internal fun cleanupMapFlags() {
        isGlobalLayoutDone = false
        isConsumerMapReady = false
    }

    private fun setData() {
        mTaskId = requireArguments().getString(ARG_TASK_ID)!!
        disableGestures = requireArguments().getBoolean(ARG_DISABLE_GESTURES)

        // At this point mapData is still null, so both bitmaps start with the ETA shown and the
        // default PICKUP and DROP states.
        pickupMarkerBitmap = createMarkerBitmap(MarkerState.PICKUP)
        dropMarkerBitmap = createMarkerBitmap(MarkerState.DROP)
    }

    private fun setMapView() {
        initialiseConsumerApi()
    }

    private fun initialiseConsumerApi() {
        // The provider id is read with !!. If initialize returns null, the safe call skips the
        // listener and initialisation never completes.
        ConsumerApi.initialize(requireContext(), ConfigPreferences.getFleetEngineProviderId()!!, JsonAuthTokenFactory())
            ?.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // consumerApi is stored before the attachment check, so it counts towards
                    // completion even if the fragment is detached by the time the task finishes.
                    consumerApi = task.result!!
                    // When detached, map loading stops here, because binding and requireContext
                    // are not usable.
                    if (activity == null || !isAdded) return@addOnCompleteListener
                    val consumerMapReadyCallback = object : ConsumerGoogleMap.ConsumerMapReadyCallback() {
                        override fun onConsumerMapReady(calteriaConsumerGoogleMapAsync: ConsumerGoogleMap) {
                            CrashlyticsLogger.noticeTagged(TAG, "onConsumerMapReady")
                            calteriaConsumerGoogleMap = calteriaConsumerGoogleMapAsync
                            // The style is skipped if the fragment lost its context before this
                            // callback ran.
                            context?.let { calteriaConsumerGoogleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(it, R.raw.style_json_nav_sdk_light)) }
                            CrashlyticsLogger.noticeTagged(
                                TAG,
                                "onConsumerMapReady :::::: isGlobalLayoutDone: $isGlobalLayoutDone, isConsumerMapReady: $isConsumerMapReady"
                            )
                            // The layout finished first, so this is the second event of the
                            // handshake. Otherwise the flag tells the layout listener to do the
                            // setup.
                            if (isGlobalLayoutDone) {
                                cleanupMapFlags()
                                onActualMapReady()
                            } else {
                                isConsumerMapReady = true
                            }
                            // Padding is applied on every map-ready callback, whichever handshake
                            // branch ran.
                            setMapPadding(calteriaConsumerGoogleMapAsync)
                            checkInitializationComplete()
                        }
                    }
                    binding.mapView.getConsumerGoogleMapAsync(consumerMapReadyCallback, this, null)
                } else {
                    // On failure consumerApi stays uninitialised, so checkInitializationComplete
                    // never notifies for this fragment.
                    AppHelpers.logCrash(TAG, Throwable("consumer api was not successful"))
                }
                // Runs for both outcomes of the task.
                checkInitializationComplete()
            }
    }

    private fun initialiseCustomMarker() {
        // Sets the marker style for three SDK marker ids. The first gets the ic_pickup icon at
        // zIndex 1, and the other two are made invisible. If no controller has been taken yet,
        // nothing changes.
        calteriaConsumerController?.consumerMapStyle?.setMarkerStyleOptions(1, MarkerOptions().zIndex(1f).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pickup)))
        calteriaConsumerController?.consumerMapStyle?.setMarkerStyleOptions(
            2, MarkerOptions().visible(false)
        )
        calteriaConsumerController?.consumerMapStyle?.setMarkerStyleOptions(
            3, MarkerOptions().visible(false)
        )
    }

    private fun initialiseCustomPolyline() {
        // Traffic is shown only when the nav config exists and enables it; otherwise it defaults
        // to false. Traffic colour key 0 is drawn black.
        val trafficStyle = TrafficStyle.builder().setTrafficVisibility(ConfigPreferences.getNavSdkConfig()?.navTrafficEnabled ?: false)
            .setTrafficColor(0, Color.BLACK).build()
        val polyline = PolylineOptions()
            .width(StringUtils.dpToPx(3.5f).toFloat())
            .color(Color.BLACK)
        calteriaConsumerController?.consumerMapStyle?.setPolylineStyleOptions(1, polyline)
        calteriaConsumerController?.consumerMapStyle?.setPolylineTrafficStyle(1, trafficStyle)
    }

    /**
     * Left and right both use map_view_left_margin, the top clears the toolbar height, and the
     * bottom uses map_padding. animateMapCamera passes 0 extra padding, so these values alone keep
     * bounded markers clear of the toolbar.
     */
    internal fun setMapPadding(calteriaConsumerGoogleMap: ConsumerGoogleMap) {
        val topPadding = resources.getDimension(R.dimen.transparent_toolbar_height).toInt()
        val bottomPadding = resources.getDimension(R.dimen.map_padding).toInt()
        calteriaConsumerGoogleMap.setPadding(
            resources.getDimension(R.dimen.map_view_left_margin).toInt(),
            topPadding,
            resources.getDimension(R.dimen.map_view_left_margin).toInt(),
            bottomPadding
        )
    }

    /**
     * Nothing records that the listener was already notified, so every call made while all three
     * conditions hold notifies it again.
     */
    internal fun checkInitializationComplete() {
        if (::consumerApi.isInitialized && calteriaConsumerController != null && mapIsSyned) {
            mapEventsListener?.onInitializationComplete()
        }
    }

    /**
     * Locks on the fragment instance. A null argument keeps the previous data and only recentres
     * the camera.
     */
    @Synchronized
    fun refreshMap(mapData: MapData? = null) {
        AppLogger.i("Map refresh ${view?.height}")
        if (mapData != null) {
            // mapData is stored first because createMarkerBitmap, the descriptor getters and the
            // trip callbacks all read this field.
            this.mapData = mapData
            // Only an explicit true hides the ETA; null counts as false.
            pickupMarkerBitmap.setHideEtaOnMarker(mapData.trackingData.hideEtaOnMarker == true)
            dropMarkerBitmap.setHideEtaOnMarker(mapData.trackingData.hideEtaOnMarker == true)
            // Skipped when detached, because createMarkerBitmap calls requireContext.
            if (isNotNull(context) && isAdded) {
                setMarkersBitmap(mapData.trackingData.tracker)
            }
            // Bitmaps are replaced before setMapData runs, so parked ETAs land on the bitmaps that
            // will be drawn. Data refreshes need the map to be ready first: addMarker reads
            // calteriaConsumerGoogleMap, setMapRipples reads the lateinit ripple helper, and
            // startTripMonitoring reads consumerApi.
            startPartnerTracking(mapData.trackingData.navSdkTripName)
            setMapData(mapData.trackingData.tracker)
            addPickupPartnerAndDropMarkers(mapData.pickupLocations, mapData.dropLocations)
            addStopMarkers(mapData.trackingData.tracker)
            setMapRipples(mapData.trackingData.tracker)
            // The line is added only once. A tracker that later stops asking for it does not
            // remove it here.
            if (!isDummyPolylineAdded && mapData.trackingData.tracker.showDummyPolyline == true) {
                addDottedLine(mapData.pickupLocations, mapData.dropLocations)
            }
        }
        // Runs even with null input, so callers can pass no data just to re-centre.
        recenterMap()
    }

    /**
     * The keys PICKUP and STORE rebuild the pickup bitmap, and DROP, OFFICE, HOME and OTHERS
     * rebuild the drop bitmap; other keys are ignored. Example: keys {STORE, HOME} give a STORE
     * pickup bitmap and a HOME drop bitmap. If several drop kinds appear, the last one iterated
     * wins. A rebuilt bitmap has none of the previous ETA.
     */
    private fun setMarkersBitmap(tracker: MapDataTimeTracker) {
        tracker.markers?.forEach { (key, _) ->
            when (key) {
                TYPE_PICKUP, MarkerState.STORE.name -> pickupMarkerBitmap = createMarkerBitmap(MarkerState.valueOf(key))
                TYPE_DROP, MarkerState.OFFICE.name, MarkerState.HOME.name, MarkerState.OTHERS.name ->
                    dropMarkerBitmap = createMarkerBitmap(MarkerState.valueOf(key))
            }
        }
    }

    /**
     * When the tracker has no drop ETA, the drop ETA is cleared. When it has one and a timestamp
     * is parked, that timestamp is applied and cleared; otherwise the current ETA stays. Example:
     * the callback parks 1000 while the tracker has no ETA, then the next refresh carries an ETA,
     * so setEta(1000) runs and dropTsFromNav becomes null. Pickup follows the same rule below.
     */
    private fun setMapData(tracker: MapDataTimeTracker) {
        if (tracker.eta?.get(TYPE_DROP) == null) {
            dropMarkerBitmap.setEta(null)
        } else if (dropTsFromNav != null) {
            dropMarkerBitmap.setEta(dropTsFromNav)
            dropTsFromNav = null
        }

        if (tracker.eta?.get(TYPE_PICKUP) == null) {
            pickupMarkerBitmap.setEta(null)
        } else if (pickupTsFromNav != null) {
            pickupMarkerBitmap.setEta(pickupTsFromNav)
            pickupTsFromNav = null
        }
    }

    /**
     * A ripple is placed only at the pickup point, and only when rippleMarkers contains PICKUP.
     * addRipplesToPoints is called even with an empty list. The distance is Int.MAX_VALUE when
     * either address is missing.
     */
    private fun setMapRipples(tracker: MapDataTimeTracker) {
        val showRipplesOnMarkers = tracker.rippleMarkers ?: emptyList()
        val pointsToShowRipples = ArrayList<LatLng>()
        if (showRipplesOnMarkers.contains(TYPE_PICKUP) && getPickupAddress() != null) {
            getPickupAddress()?.latLngObject?.let { pointsToShowRipples.add(it) }
        }
        rippleEffectOnGoogleMap.addRipplesToPoints(
            pointsToShowRipples, distanceBetweenPoints(getPickupAddress(), getDropAddress())
        )
    }

    private fun startPartnerTracking(tripName: String?) {
        // A null trip name skips monitoring, but the location button is still hidden.
        tripName?.let { startTripMonitoring(it) }
        checkAndHideMyLocationFab()
    }

    internal fun onActualMapReady() {
        CrashlyticsLogger.noticeTagged(TAG, "onActualMapReady")
        // The controller is taken only here. A non-null controller therefore means
        // calteriaConsumerGoogleMap is initialised, which other methods rely on.
        calteriaConsumerController = calteriaConsumerGoogleMap.consumerController
        // Gestures are set once, from the argument. Later refreshes do not change them.
        if (disableGestures) {
            calteriaConsumerGoogleMap.uiSettings.setAllGesturesEnabled(false)
        } else {
            calteriaConsumerGoogleMap.uiSettings.setAllGesturesEnabled(true)
        }
        calteriaConsumerGoogleMap.uiSettings.isMyLocationButtonEnabled = false
        calteriaConsumerGoogleMap.uiSettings.isCompassEnabled = false
        calteriaConsumerGoogleMap.uiSettings.isMapToolbarEnabled = false
        // Only user gestures are forwarded. Camera moves from animateCamera in this class do not
        // report REASON_GESTURE.
        calteriaConsumerGoogleMap.setOnCameraMoveStartedListener {
            if (it == REASON_GESTURE) {
                mapEventsListener?.onMapMovedGesture()
            }
        }
        // The ripple helper is created here, after the map exists. setMapRipples relies on it,
        // which is why data refreshes must follow this method.
        rippleEffectOnGoogleMap =
            RippleEffectOnGoogleMap(
                null,
                calteriaConsumerGoogleMap,
                LayoutInflater.from(context)
            )
        isFirstMapBoundAdjustment = true

        // The marker and polyline styles both go through the controller taken above, so they must
        // come after it.
        initialiseCustomMarker()
        initialiseCustomPolyline()
        // mapIsSyned becomes true only when the map reports it has loaded, which completes the
        // third initialisation condition.
        calteriaConsumerGoogleMap.setOnMapLoadedCallback {
            mapIsSyned = true
            checkInitializationComplete()
        }
    }

    private fun startTripMonitoring(tripName: String) {
        //Return if trip monitoring is already running
        if (tripName == tripNameForStartedTrip) return
        // The name is recorded before the manager is checked. If tripModelManager is null, or
        // session setup throws, the same name is not retried on later refreshes.
        tripNameForStartedTrip = tripName
        consumerApi.tripModelManager?.let {
            val tripModel: TripModel = it.getTripModel(tripName)
            // Registered with this fragment as the lifecycle owner.
            tripModel.registerTripCallback(this, true, getTripCallback())
            CrashlyticsLogger.noticeTagged(TAG, "starting trip monitoring: $tripName")
            try {
                initAndShowSession(tripModel)
            } catch (e: Exception) {
                AppHelpers.logCrash(TAG, e)
            }
        }
    }

    private fun initAndShowSession(tripModel: TripModel) {
        // If no controller has been taken yet, the session is created but not shown, and onDestroy
        // will not stop it.
        session = JourneySharingSession.createInstance(tripModel)
        if (session != null) {
            calteriaConsumerController?.showSession(session!!)
        } else {
            CrashlyticsLogger.recordError(Throwable("Journey sharing couldn't create a session: $session"))
        }
    }
    private fun getTripCallback(): TripModelCallback {
        // Most handlers only log. Status updates hide the location button and switch recentring to
        // the controller camera, and the pickup and drop time handlers route ETAs into the marker
        // bitmaps.
        return object : TripModelCallback() {
            override fun onTripRemainingWaypointsUpdated(tripInfo: TripInfo, list: MutableList<TripWaypoint>) {
                CrashlyticsLogger.noticeTagged(TAG, "onTripRemainingWaypointsUpdated -----> tripName: ${tripInfo.tripName}, waypointList: ${tripInfo.remainingWaypoints}")
            }

            override fun onTripRemainingRouteDistanceUpdated(tripInfo: TripInfo, integer: Int?) {
                CrashlyticsLogger.noticeTagged(TAG, "onTripRemainingRouteDistanceUpdated -----> tripName: ${tripInfo.tripName}, remainingDistance: ${tripInfo.tripRemainingRouteDistanceMeters}")
            }

            override fun onTripRemainingRouteUpdated(tripInfo: TripInfo, route: Route?) {
                CrashlyticsLogger.noticeTagged(TAG, "onTripRemainingRouteUpdated -----> tripName: ${tripInfo.tripName}, remainRoute: ${tripInfo.tripRemainingRoute}")
            }

            override fun onTripStatusUpdated(tripInfo: TripInfo, i: Int) {
                CrashlyticsLogger.noticeTagged(TAG, "onTripStatusUpdated -----> tripId: ${tripInfo.tripName}, state: ${tripInfo.tripStatus}")
                checkAndHideMyLocationFab()
                // Any status update counts as the trip having started, whatever the status value
                // is.
                tripStarted = true
            }

            override fun onTripActiveRouteUpdated(tripInfo: TripInfo, route: Route?) {
                CrashlyticsLogger.noticeTagged(TAG, "onTripActiveRouteUpdated -----> tripId: ${tripInfo.tripName}, route: ${tripInfo.tripActiveRoute}")
            }

            override fun onTripActiveRouteRemainingDistanceUpdated(tripInfo: TripInfo, integer: Int?) {
                CrashlyticsLogger.noticeTagged(TAG, "onTripActiveRouteRemainingDistanceUpdated -----> tripName: ${tripInfo.tripName}, distance: ${tripInfo.activeRouteRemainingDistanceMeters}")
            }


            override fun onTripUpdated(tripInfo: TripInfo) {
                CrashlyticsLogger.noticeTagged(TAG, "onTripUpdated ----->")
            }

            override fun onTripIntermediateDestinationsUpdated(tripInfo: TripInfo, list: MutableList<TerminalLocation>) {
                CrashlyticsLogger.noticeTagged(TAG, "onTripIntermediateDestinationsUpdated -----> TripInfo: $tripInfo")
            }

            override fun onTripUpdateError(tripInfo: TripInfo, exception: TripUpdateError) {
                CrashlyticsLogger.debugTagged(TAG, "onTripUpdateError -----> tripName: ${tripInfo.tripName}, error: ${exception.message}")
            }

            override fun onTripETAToNextWaypointUpdated(tripInfo: TripInfo, etaTime: Long?) {
                CrashlyticsLogger.noticeTagged(TAG, "onTripETAToNextWaypointUpdated -----> tripName: ${tripInfo.tripName}")
            }

            override fun onTripVehicleLocationUpdated(tripInfo: TripInfo, vehicleLocation: VehicleLocation?) {
                CrashlyticsLogger.noticeTagged(
                    TAG,
                    "onTripVehicleLocationUpdated -----> tripName: ${tripInfo.tripName}, location: ${tripInfo.vehicleLocation}"
                )
            }

            override fun onTripPickupLocationUpdated(tripInfo: TripInfo, terminalLocation: TerminalLocation?) {
                CrashlyticsLogger.noticeTagged(
                    TAG,
                    "onTripPickupLocationUpdated -----> tripName: tripName: ${tripInfo.tripName}, pickup: ${tripInfo.pickupPoint}"
                )
            }

            override fun onTripPickupTimeUpdated(tripInfo: TripInfo, timestamp: Long?) {
                // When the current tracker has a pickup ETA, the SDK time is shown at once.
                // Otherwise the ETA is cleared and the time is parked for setMapData. Example: no
                // tracker ETA and timestamp 5000 give setEta(null) and pickupTsFromNav = 5000.
                if (mapData?.trackingData?.tracker?.eta?.get(TYPE_PICKUP) != null) {
                    pickupMarkerBitmap.setEta(timestamp)
                    CrashlyticsLogger.noticeTagged(TAG, "onTripPickupTimeUpdated -----> tripName: ${tripInfo.tripName}, timestamp: $timestamp :: setting timestamp eta")
                } else {
                    pickupMarkerBitmap.setEta(null)
                    pickupTsFromNav = timestamp
                    CrashlyticsLogger.noticeTagged(TAG, "onTripPickupTimeUpdated -----> tripName: ${tripInfo.tripName}, timestamp: $timestamp :: setting null eta: mapData: ${mapData.toString()}")
                }
                if (isNotNullAndNotEmpty(mapData?.pickupLocations)) {
                    // The first pickup location is used, the same as getPickupAddress. The marker
                    // is redrawn even if no marker exists, in which case only the bitmap changes.
                    updateMarkerUI(mapData?.pickupLocations?.firstOrNull(), mMarkerAddressMap[TYPE_PICKUP]?.first, TYPE_PICKUP)
                }
            }

            override fun onTripDropoffLocationUpdated(tripInfo: TripInfo, terminalLocation: TerminalLocation?) {
                CrashlyticsLogger.noticeTagged(TAG, "onTripDropoffLocationUpdated -----> tripName: ${tripInfo.tripName}, dropoff: ${tripInfo.dropoffPoint}")
            }

            override fun onTripDropoffTimeUpdated(tripInfo: TripInfo, timestamp: Long?) {
                // Mirrors the pickup handler: the time is applied when the tracker has a drop ETA,
                // and parked in dropTsFromNav otherwise.
                if (mapData?.trackingData?.tracker?.eta?.get(TYPE_DROP) != null) {
                    CrashlyticsLogger.noticeTagged(
                        TAG,
                        "onTripDropoffTimeUpdated -----> tripName: ${tripInfo.tripName}, timestamp: $timestamp :: setting timestamp eta"
                    )
                    dropMarkerBitmap.setEta(timestamp)
                } else {
                    CrashlyticsLogger.noticeTagged(
                        TAG,
                        "onTripDropoffTimeUpdated -----> tripName: ${tripInfo.tripName}, timestamp: $timestamp :: setting null eta: mapData: ${mapData.toString()}"
                    )
                    dropMarkerBitmap.setEta(null)
                    dropTsFromNav = timestamp
                }

                if (isNotNullAndNotEmpty(mapData?.dropLocations)) {
                    // The last drop location is used, the same as getDropAddress.
                    updateMarkerUI(mapData?.dropLocations?.lastOrNull(), mMarkerAddressMap[TYPE_DROP]?.first, TYPE_DROP)
                }
            }
        }
    }

    private fun addPickupPartnerAndDropMarkers(pickupLocations: List<ListingLocation>?, dropLocations: List<ListingLocation>?) {
        // Stale markers are removed before the update, so an empty list removes its marker instead
        // of leaving it in place.
        removeUnnecessaryMarkers(pickupLocations, dropLocations)
        pickupLocations?.let { updateAddressMap(it, TYPE_PICKUP) }
        dropLocations?.let { updateAddressMap(it, TYPE_DROP) }

    }

    fun recenterMap() {
        // After the trip starts and a controller exists, the camera follows the controller's
        // update, and failures are only recorded. Before that, the camera fits the focus markers.
        if (tripStarted && calteriaConsumerController != null) {
            try {
                calteriaConsumerController?.cameraUpdate?.let { calteriaConsumerGoogleMap.animateCamera(it) }
            } catch (e: Exception) {
                CrashlyticsLogger.recordError(e)
            }
        } else {
            setMapBounds()
        }
    }

    /**
     * Keeps one marker per type. The first location with coordinates creates it, and each later
     * one in the list moves it. Example: pickup list [A, B] with no marker creates the marker at
     * A, then moves it to B. A location without coordinates adds nothing.
     */
    private fun updateAddressMap(locations: List<ListingLocation>, tabType: String) {
        for (listingLocation in locations) {
            val address = listingLocation.latLngObject
            if (mMarkerAddressMap.containsKey(tabType) && address != null) {
                val markerAddressPair = mMarkerAddressMap[tabType]
                val marker: Marker? = markerAddressPair?.first
                marker?.position = address
                updateMarkerUI(listingLocation, marker, tabType)
            } else {
                // Drawing the descriptor also writes this location's name and the tracker's
                // etaFloor into the shared bitmap.
                val descriptor = getMarkerBitmapDescriptor(tabType, listingLocation.name)
                val latLng = listingLocation.latLngObject
                if (descriptor != null && latLng != null) {
                    mMarkerAddressMap.put(
                        tabType, Pair(
                            addMarker(latLng, descriptor),
                            latLng
                        )
                    )
                }
            }
        }
    }

    /**
     * Only PICKUP and DROP produce a descriptor. Any other type returns null, so no marker is
     * created for it.
     */
    private fun getMarkerBitmapDescriptor(type: String, name: String): BitmapDescriptor? {
        return when (type) {
            TYPE_PICKUP -> {
                getPickupBitmapDescriptor(name)
            }
            TYPE_DROP -> {
                getDropBitmapDescriptor(name)
            }
            else -> {
                CrashlyticsLogger.debugTagged(TAG, "Note: runner icon is handled by Nav SDK")
                null
            }
        }
    }

    /**
     * The camera fits the tracker's focusMarkers, or every MarkerState name when none are given.
     * Pickup kinds add the first pickup point, drop kinds add the last drop point, and other names
     * are looked up in tracker.markers. Example: focus [STORE, HOME] bounds the pickup and drop
     * points only. If nothing resolves, the camera does not move.
     */
    private fun setMapBounds() {
        AppLogger.i("Map bounds hit")
        val tracker = mapData?.trackingData?.tracker
        val markers: Collection<String> = tracker?.focusMarkers ?: MarkerState.values().map { it.name }

        val latLngList = ArrayList<LatLng>()
        for (marker in markers) {
            when (marker) {
                MarkerState.PICKUP.name,
                MarkerState.STORE.name -> {
                    if (isNotNullAndNotEmpty(mapData?.pickupLocations)) {
                        getPickupAddress()?.latLngObject?.let { latLngList.add(it) }
                    }
                }
                MarkerState.DROP.name,
                MarkerState.OFFICE.name,
                MarkerState.OTHERS.name,
                MarkerState.HOME.name -> {
                    if (isNotNullAndNotEmpty(mapData?.dropLocations)) {
                        getDropAddress()?.latLngObject?.let { latLngList.add(it) }
                    }
                }
                else -> {
                    // Names not found in tracker.markers, or stops without coordinates, are
                    // skipped.
                    val stop = tracker?.markers?.get(marker)
                    val lat = stop?.lat
                    val lng = stop?.lng
                    if (lat != null && lng != null) {
                        latLngList.add(LatLng(lat, lng))
                    }
                }
            }
        }
        if (latLngList.isNotEmpty()) {
            val boundsBuilder = LatLngBounds.Builder()

            for (point in latLngList) {
                boundsBuilder.include(point)
            }

            // Create invisible markers to adjust the bottom padding.
            val invisibleMarkersCoordinates =
                InvisibleMarkerCalculationHelper.getInvisibleMarkerCoordinates(latLngList)
            if (invisibleMarkersCoordinates != null) {
                boundsBuilder.include(invisibleMarkersCoordinates)
            } else {
                CrashlyticsLogger.debug("Couldn't get invisible markers lat/lng $latLngList")
            }

            // The points are first widened by the invisible-marker coordinates, when the helper
            // returns any.
            animateMapCamera(boundsBuilder.build())
        }
    }

    private fun animateMapCamera(bounds: LatLngBounds) {
        // newLatLngBounds with no view size needs the map to be laid out. Any exception is logged
        // as a warning and leaves isFirstMapBoundAdjustment set.
        val animation = CameraUpdateFactory.newLatLngBounds(bounds, 0)
        try {
            calteriaConsumerGoogleMap.animateCamera(animation)
            isFirstMapBoundAdjustment = false
        } catch (e: Exception) {
            CrashlyticsLogger.warnWithThrowable(TAG, e)
        }
    }

    private fun getDropAddress(): ListingLocation? {
        // Uses the last drop location, while pickup uses the first.
        return if (isNotNullAndNotEmpty(mapData?.dropLocations))
            mapData?.dropLocations?.lastOrNull()
        else
            null
    }

    /**
     * Mutates the shared dropMarkerBitmap and copies its current bitmap into the descriptor, so
     * later redraws do not change markers already created from it.
     */
    private fun getDropBitmapDescriptor(name: String): BitmapDescriptor {
        val currentStop = mapData?.trackingData?.tracker
        dropMarkerBitmap.setMapData(
            currentStop?.etaFloor,
            name
        )
        return BitmapDescriptorFactory.fromBitmap(dropMarkerBitmap.bitmap)
    }

    private fun getPickupAddress(): ListingLocation? {
        return if (isNotNullAndNotEmpty(mapData?.pickupLocations))
            mapData?.pickupLocations?.firstOrNull()
        else
            null
    }

    /**
     * Same as the drop version, using pickupMarkerBitmap.
     */
    private fun getPickupBitmapDescriptor(name: String): BitmapDescriptor {
        val currentStop = mapData?.trackingData?.tracker
        pickupMarkerBitmap.setMapData(
            currentStop?.etaFloor,
            name
        )
        return BitmapDescriptorFactory.fromBitmap(pickupMarkerBitmap.bitmap)
    }

    private fun addStopMarkers(tracker: MapDataTimeTracker?) {
        // Returns when detached, because the stop descriptor calls requireContext.
        if (context == null) return
        // Every refresh removes and recreates all stop markers, so none is left over when a stop
        // is dropped from the tracker.
        mStopsMap.values.forEach { it.first?.remove() }
        mStopsMap.clear()
        tracker?.markers?.forEach { (key, stop) ->
            if (key != TYPE_PICKUP && key != TYPE_DROP) {
                val lat = stop.lat
                val lng = stop.lng
                if (lat != null && lng != null) {
                    val address = LatLng(lat, lng)
                    val descriptor = getStopMarkerBitmapDescriptor(stop)
                    val marker = addMarker(
                        address,
                        descriptor
                    )
                    mStopsMap.put(key, Pair(marker, address))
                }
            }
        }
    }

    private fun addMarker(
        lng: LatLng,
        descriptor: BitmapDescriptor
    ): Marker? {
        // zIndex 20 draws these markers above the style-set pickup icon, which uses zIndex 1.
        // addMarker can return null, and callers then store a null marker.
        val marker = calteriaConsumerGoogleMap.addMarker(
            MarkerOptions()
                .position(lng)
                .zIndex(20f)
                .icon(descriptor)
        )
        marker?.setAnchor(0.5f, 0.628f)
        return marker
    }

    private fun getStopMarkerBitmapDescriptor(stop: Stop): BitmapDescriptor {
        // A new generator renders each stop on every refresh; no bitmap is cached between calls.
        return BitmapDescriptorFactory.fromBitmap(
            StopMarkerBitmapGenerator(
                LayoutInflater.from(context),
                requireContext(),
                stop
            ).getBitmap()
        )
    }

    /**
     * A marker is removed only when its list is null or empty. A non-empty list keeps the marker
     * for updateAddressMap to move.
     */
    private fun removeUnnecessaryMarkers(pickupLocations: List<ListingLocation>?, dropLocations: List<ListingLocation>?) {
        if (mMarkerAddressMap.containsKey(TYPE_DROP)) {
            if (dropLocations.isNullOrEmpty()) {
                removeMarkerUIAndMap(TYPE_DROP)
            }
        }
        if (mMarkerAddressMap.containsKey(TYPE_PICKUP)) {
            if (pickupLocations.isNullOrEmpty()) {
                removeMarkerUIAndMap(TYPE_PICKUP)
            }
        }
    }

    /**
     * The marker is removed from the map and its entry from the cache, so the next non-empty list
     * creates a new one.
     */
    private fun removeMarkerUIAndMap(tabTye: String) {
        val markerAddress = mMarkerAddressMap[tabTye]
        val marker = markerAddress?.first
        marker?.remove()
        mMarkerAddressMap.remove(tabTye)
    }

    private fun updateMarker(
        bitmapState: MapMarkerBitmapNavSdk,
        address: ListingLocation?,
        marker: Marker?
    ) {
        // Redraws the shared bitmap with the current tracker and the address name. A null marker
        // updates the bitmap but sets no icon.
        if (address == null) return
        val currentStop = mapData?.trackingData?.tracker
        bitmapState.updateDataAndUI(currentStop, address.name)
        marker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapState.bitmap))
    }

    private fun updateMarkerUI(address: ListingLocation?, marker: Marker?, type: String) {
        if (address == null) return
        // Types other than PICKUP and DROP are ignored.
        when (type) {
            TYPE_PICKUP -> {
                updateMarker(
                    pickupMarkerBitmap, address, marker
                )
            }
            TYPE_DROP -> {
                updateMarker(
                    dropMarkerBitmap, address, marker
                )
            }
        }
    }

    private fun addDottedLine(
        pickupLocations: List<ListingLocation>?,
        dropLocations: List<ListingLocation>?
    ) {
        // Unlike getDropAddress, the line starts from the first drop location, not the last.
        if (pickupLocations.isNullOrEmpty() || dropLocations.isNullOrEmpty()) {
            return
        }

        val pickupLatLng = pickupLocations.getOrNull(0)?.latLngObject
        val dropLatLng = dropLocations.getOrNull(0)?.latLngObject

        if (pickupLatLng != null && dropLatLng != null) {
            // The options are passed to DashedPolylineHelper.getCurvePoints before styling and
            // adding, so the points it places there form the line from drop to pickup.
            val polyline = PolylineOptions()
            val patterns = arrayListOf<PatternItem>(
                Dash(POLYLINE_DASH_LENGTH),
                Gap(POLYLINE_GAP_LENGTH)
            )

            DashedPolylineHelper.getCurvePoints(
                dropLatLng,
                pickupLatLng,
                POLYLINE_CURVATURE,
                polyline
            )
            calteriaConsumerGoogleMap
                .addPolyline(
                    polyline
                        .width(POLYLINE_STROKE_WIDTH)
                        .color(Color.BLACK)
                        .geodesic(false)
                        .pattern(patterns)
                        .zIndex(POLYLINE_Z_INDEX)
                )
            // The flag is set only after a line is drawn, so missing coordinates mean it is tried
            // again on the next refresh.
            isDummyPolylineAdded = true
        }
    }

    private fun checkAndHideMyLocationFab() {
        // The controller check guarantees calteriaConsumerGoogleMap was initialised before it is
        // read.
        if (calteriaConsumerController != null && calteriaConsumerGoogleMap.uiSettings.isMyLocationButtonEnabled) {
            calteriaConsumerGoogleMap.uiSettings.isMyLocationButtonEnabled = false
        }
    }

    /**
     * Returns straight-line metres between the two points, truncated to Int. Example: 1234.9 m
     * becomes 1234. A missing location returns Int.MAX_VALUE. The provider strings given to
     * Location are only labels.
     */
    private fun distanceBetweenPoints(location1: ListingLocation?, location2: ListingLocation?): Int {
        if (location1 == null || location2 == null) {
            return Int.MAX_VALUE
        }
        val startPoint = Location(TYPE_PICKUP)
        startPoint.latitude = location1.lat.toDouble()
        startPoint.longitude = location1.lng.toDouble()

        val endPoint = Location(TYPE_DROP)
        endPoint.latitude = location2.lat.toDouble()
        endPoint.longitude = location2.lng.toDouble()

        val distance = startPoint.distanceTo(endPoint)
        return distance.toInt()
    }

    private fun createMarkerBitmap(state: MarkerState): MapMarkerBitmapNavSdk {
        // requireContext throws when detached. The hide-ETA setting comes from the current
        // mapData, which is null during setData.
        return MapMarkerBitmapNavSdk(
            LayoutInflater.from(context),
            requireContext(),
            state,
            mapData?.trackingData?.hideEtaOnMarker == true
        ).init()
    }

    companion object {
        /**
         * These values equal MarkerState.PICKUP.name and MarkerState.DROP.name, which is why
         * setMarkersBitmap can call MarkerState.valueOf on them.
         */
        private const val TYPE_PICKUP = "PICKUP"
        private const val TYPE_DROP = "DROP"

        private const val ARG_TASK_ID = "ARG_TASK_ID"
        private const val ARG_DISABLE_GESTURES = "ARG_DISABLE_GESTURES"
        /**
         * Dash and gap lengths for the dashed line's pattern, which the Maps API measures in
         * pixels.
         */
        private const val POLYLINE_DASH_LENGTH = 10F
        private const val POLYLINE_GAP_LENGTH = 10F
        private const val POLYLINE_CURVATURE = 0.5
        private const val POLYLINE_STROKE_WIDTH = 5F
        private const val POLYLINE_Z_INDEX = 20F
        const val TAG = "CalteriaConsumerMapFrgment"

        /**
         * Use this factory method to create a new instance of this fragment using the provided parameters.
         *
         * @return A new instance of fragment CalteriaConsumerMapFragment.
         */
        @JvmStatic
        fun newInstance(taskId: String, disableGestures: Boolean): CalteriaConsumerMapFragment {
            val fragment = CalteriaConsumerMapFragment()
            val args = Bundle()
            // These arguments are read in setData during onCreateView. Both must be present before
            // the fragment is shown.
            args.putString(ARG_TASK_ID, taskId)
            args.putBoolean(ARG_DISABLE_GESTURES, disableGestures)
            fragment.arguments = args
            return fragment
        }
    }
}
