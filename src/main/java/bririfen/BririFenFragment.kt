/*
 * Shows a Google Map for one task, with pickup, drop, partner and stop markers, a route polyline
 * and ripple effects, and keeps the camera fitted to a chosen set of those points. New data enters
 * through refreshMap, which stores the MapData, updates or creates markers in markerMap and
 * stopMarkerMap, redraws the route and ripples, and then refits the bounds. Live partner positions
 * come from the Rx observable of PartnerLocationUpdateListener and flow through
 * updatePartnerLocation into the same refreshMap. googleMap, polylineRenderer and
 * rippleEffectOnGoogleMap exist only once the asynchronous onMapReady callback has run. The bitmap
 * generators, injected fields and listener are set up in onCreate, and only when a task id
 * argument is present.
 */
package bririfen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import com.calteria.R
import com.calteria.activities.ChatApplication
import com.calteria.partnerTracking.network.PartnerTrackingApi
import com.calteria.pojo.MapDataTimeTracker
import com.calteria.pojo.Stop
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession
import com.calteria.views.CalteriaMapView
import com.calteria.views.RippleEffectOnGoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.polyline.Point
import `in`.calteria.polyline.PolylineRenderer
import `in`.calteria.polyline.RouteParser
import `in`.calteria.revampedorderlisting.data.RunnerRepository
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation
import `in`.calteria.revampedtasktracking.helper.InvisibleMarkerCalculationHelper
import `in`.calteria.revampedtasktracking.helper.PartnerLocationUpdateListener
import `in`.calteria.revampedtasktracking.interfaces.MapEventsListener
import `in`.calteria.revampedtasktracking.model.MapData
import javax.inject.Inject
import logging.CrashlyticsLogger
import partner.tracking.PartnerTrackingServiceProvider
import partner.tracking.SubcomponentBuilder
import androidx.collection.ArrayMap
import logging.AppLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Implements MarkerIconListener because createMarkerBitmap passes this fragment to each
 * MarkerBitmapGenerator, which then reports its mode back through onMarkerSelected.
 */
class BririFenFragment :
    Fragment(),
    MarkerBitmapGenerator.MarkerIconListener {

    private val TAG = "BririFenFragment"

    /**
     * Stays null when the arguments hold no task id; in that case no PolylineRenderer is built and
     * analytics events leave out the task id.
     */
    private var taskId: String? = null
    private var mapData: MapData? = null
    private lateinit var mapView: CalteriaMapView
    private lateinit var googleMap: GoogleMap
    /**
     * Kept from onCreate so that initMapView can forward it to mapView.onCreate.
     */
    private var savedInstanceState: Bundle? = null
    private var mapReady = false
    /**
     * Set by the map-loaded callback; mapEventsListener is told that initialization is complete
     * only after this is true.
     */
    private var mapLoaded = false

    private var pickupLocations: List<ListingLocation>? = null
    private var dropLocations: List<ListingLocation>? = null
    /**
     * Comes from MapData.lastKnownPartnerLocation only while boundsPending is set; after that it
     * changes only through updatePartnerLocation.
     */
    private var partnerLocation: ListingLocation? = null

    private lateinit var rippleEffectOnGoogleMap: RippleEffectOnGoogleMap
    private lateinit var pickupMarkerBitmap: MarkerBitmapGenerator
    private lateinit var dropMarkerBitmap: MarkerBitmapGenerator

    /**
     * Applied to the map view only inside initMapView, so setMapMovable has an effect only when it
     * is called before onCreateView.
     */
    private var mapMovable = true
    /**
     * -1 means no height override; a value set before the map is ready is applied by onMapReady
     * through adjustMapHeight.
     */
    var mapHeight = -1

    // While set, the next bounds update moves the camera directly instead of animating it.
    private var boundsPending = true

    // Maps marker name to a Pair of <Google Map Marker, Location>
    private val markerMap: ArrayMap<String, Pair<Marker?, LatLng>> = ArrayMap()
    /**
     * Same shape as markerMap, but for stop markers keyed by their tracker marker name;
     * addStopMarkers rebuilds it from scratch on every refresh.
     */
    private val stopMarkerMap: ArrayMap<String, Pair<Marker?, LatLng>> = ArrayMap()

    /**
     * Collects partner positions; its currentRotation is applied to the partner marker when the
     * marker is created and when it is updated.
     */
    private val partnerPathTracker: PartnerMarkerState = PartnerMarkerState()

    /**
     * Holds the partner-location subscription; onStart checks its size to decide whether to
     * subscribe again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private lateinit var partnerLocationUpdateListener: PartnerLocationUpdateListener

    private var mapEventsListener: MapEventsListener? = null

    @Inject
    lateinit var partnerTrackingApi: PartnerTrackingApi

    @Inject
    lateinit var runnerRepository: RunnerRepository
    private lateinit var polylineRenderer: PolylineRenderer

    companion object {
        private const val ARG_TASK_ID = "ARG_TASK_ID"
        private const val ARG_SOURCE = "ARG_SOURCE"

        /**
         * Keys into markerMap, and the names looked up in the tracker's focusMarkers,
         * rippleMarkers, markers and eta maps.
         */
        private const val PICKUP = "PICKUP"
        private const val DROP = "DROP"
        private const val PARTNER = "PARTNER"

        /**
         * Mode passed to each MarkerBitmapGenerator and echoed back in onMarkerSelected to choose
         * which marker icon to redraw.
         */
        private const val PICKUP_MODE = 1
        private const val DROP_MODE = 2

        /**
         * Keys of the analytics payload built in trackMapEvent.
         */
        private const val TASK_ID = "task_id"
        private const val EVENT_TIME = "event_time"
        private const val PARTNER_LAT = "partner_lat"
        private const val PARTNER_LNG = "partner_lng"
        private const val PICKUP_LAT = "pickup_lat"
        private const val PICKUP_LNG = "pickup_lng"
        private const val DROP_LAT = "drop_lat"
        private const val DROP_LNG = "drop_lng"
        private const val PICKUP_ETA = "pickup_eta"
        private const val DROP_ETA = "drop_eta"

        /**
         * onCreate reads the task id from these arguments; without one, most of the fragment's
         * setup is skipped.
         */
        fun newInstance(taskId: String, source: String): BririFenFragment {
            val fragment = BririFenFragment()
            val args = Bundle()
            args.putString(ARG_TASK_ID, taskId)
            args.putString(ARG_SOURCE, source)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Requires partnerLocationUpdateListener, which onCreate creates only when a task id was
     * supplied.
     */
    fun registerPartnerUpdates(
        runnerId: String,
        pusherChannelName: String
    ) {
        partnerLocationUpdateListener.registerUpdates(runnerId, pusherChannelName)
    }

    /**
     * Null positions from the stream are dropped here, so updatePartnerLocation always receives a
     * real point.
     */
    private fun forwardPartnerLocation(latLng: LatLng?) {
        latLng?.let {
            updatePartnerLocation(it)
        }
    }

    /**
     * Every earlier refreshMap call has already cleared boundsPending through setMapBounds, so the
     * refresh below keeps this live position instead of replacing it with the last known one. The
     * point is added to the path before the refresh so the partner marker picks up the new
     * rotation.
     */
    private fun updatePartnerLocation(latLng: LatLng) {
        partnerLocation =
            ListingLocation(lat = latLng.latitude.toString(), lng = latLng.longitude.toString())
        partnerPathTracker.addToPath(Point("", latLng))
        refreshMap(mapData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        // With a null task id the fragment only logs; the lateinit fields set below stay
        // uninitialized.
        requireArguments().getString(ARG_TASK_ID).let {
            if (it == null) {
                CrashlyticsLogger.recordLog("Task id null in $TAG")
            } else {
                this.taskId = it

                // Both generators need a context, which is available here because onCreate runs
                // after the fragment is attached.
                pickupMarkerBitmap = createMarkerBitmap(PICKUP_MODE)
                dropMarkerBitmap = createMarkerBitmap(DROP_MODE)

                // Injection fills partnerTrackingApi and runnerRepository; it must run before the
                // listener below is built from runnerRepository.
                SubcomponentBuilder.builder()
                    .parentComponent((ChatApplication.appComponent.baseSubcomponent))
                    .serviceProvider(PartnerTrackingServiceProvider())
                    .build()
                    .inject(this)

                partnerLocationUpdateListener =
                    PartnerLocationUpdateListener(this.runnerRepository)

                // Subscribes right away; the onStart that follows finds one disposable and does
                // not subscribe a second time.
                addDisposable(subscribeToPartnerLocation())
            }
        }
    }

    /**
     * Creates a new observer on each call; onStart calls this again after onStop has cleared the
     * previous one.
     */
    private fun subscribeToPartnerLocation(): Disposable {
        val disposable =
            object : io.reactivex.observers.DisposableObserver<LatLng>() {
                override fun onNext(latLng: LatLng) {
                    forwardPartnerLocation(latLng)
                }

                override fun onError(e: Throwable) {
                    AppLogger.e(e, "Unable to get partner info.")
                }

                override fun onComplete() {
                    AppLogger.e("Observing partner info complete.")
                }
            }
        // subscribeWith returns the observer itself, and the observer serves as the Disposable
        // that is kept in disposables.
        return partnerLocationUpdateListener.getObservable().subscribeWith(disposable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val mView: View = inflater.inflate(R.layout.fragment_partner_tracker, container, false)
        CrashlyticsLogger.verboseTagged(TAG, "onCreateView ")
        initMapView(mView)
        return mView
    }

    /**
     * dispose() leaves the composite permanently disposed, so anything added afterwards would be
     * disposed at once. The isInitialized checks cover the cases where the task id was missing or
     * the view was never created.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        if (::mapView.isInitialized) {
            mapView.onDestroy()
        }
        if (::rippleEffectOnGoogleMap.isInitialized) {
            rippleEffectOnGoogleMap.onDestroy()
        }
        if (::pickupMarkerBitmap.isInitialized) {
            pickupMarkerBitmap.release()
        }
        if (::dropMarkerBitmap.isInitialized) {
            dropMarkerBitmap.release()
        }
    }

    /**
     * The polyline renderer draws on this view's map, so it is released together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::polylineRenderer.isInitialized) {
            polylineRenderer.dispose()
        }
    }

    /**
     * MapView needs every lifecycle call forwarded to it; these four calls assume onCreateView has
     * already assigned mapView.
     */
    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
        // onStop clears the composite, leaving its size at 0, so returning to the foreground
        // resubscribes. Right after onCreate the size is 1, so no duplicate subscription is made.
        if (::partnerLocationUpdateListener.isInitialized && disposables.size() == 0) {
            addDisposable(subscribeToPartnerLocation())
        }
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
        // clear() disposes the subscription but keeps the composite usable, which lets onStart add
        // a new one.
        disposeSubscriptions()
    }

    fun unregisterPartnerUpdates() {
        partnerLocationUpdateListener.unregisterUpdates()
    }

    /**
     * @param newMapData    a models which contains all the required data to refresh the map.
     */
    @Synchronized
    fun refreshMap(newMapData: MapData?) {
        // A null argument keeps the current data and only refits the camera, as
        // refreshMapIfAttached does after a height change. @Synchronized serializes whole
        // refreshes on this fragment's monitor.
        newMapData?.let {
            this.mapData = it

            this.pickupLocations = it.pickupLocations
            this.dropLocations = it.dropLocations

            // A missing hideEtaOnMarker flag counts as false, so the ETA is shown.
            pickupMarkerBitmap.setHideEtaOnMarker(it.trackingData.hideEtaOnMarker ?: false)
            dropMarkerBitmap.setHideEtaOnMarker(it.trackingData.hideEtaOnMarker ?: false)

            // Only the first refresh takes the partner position from the data; later ones keep
            // whatever live updates have delivered.
            if (boundsPending) {
                this.partnerLocation = it.lastKnownPartnerLocation
            }

            // Logged before markers change, using the partner location chosen just above.
            trackMapEvent(it.trackingData.tracker)

            // Address markers go first, then stops, then the route and ripples, which read the
            // same pickup, drop and partner values.
            updateAddressMarkers(it.pickupLocations, it.dropLocations, partnerLocation)
            addStopMarkers(it.trackingData.tracker)
            updateRoutePolyline(it.trackingData.tracker)
            setMapRipples(it.trackingData.tracker)
        }
        // Runs even when newMapData is null.
        setMapBounds()
    }

    /**
     * Only non-null values are added, so a missing partner, address or ETA simply leaves its key
     * out of the event.
     */
    private fun trackMapEvent(tracker: MapDataTimeTracker?) {
        val map = mutableMapOf<String, Any>()
        taskId?.let {
            map[TASK_ID] = it
        }
        map[EVENT_TIME] = CalteriaUtils.getServerTimeMillis()
        partnerLocation?.lat?.let {
            map[PARTNER_LAT] = it
        }
        partnerLocation?.lng?.let {
            map[PARTNER_LNG] = it
        }
        getPickupAddress()?.lat?.let {
            map[PICKUP_LAT] = it
        }
        getPickupAddress()?.lng?.let {
            map[PICKUP_LNG] = it
        }
        getDropAddress()?.lat?.let {
            map[DROP_LAT] = it
        }
        getDropAddress()?.lng?.let {
            map[DROP_LNG] = it
        }
        // ETA values are looked up in the tracker's eta map under the PICKUP and DROP marker
        // names.
        tracker?.eta?.get(PICKUP)?.let {
            map[PICKUP_ETA] = it
        }
        tracker?.eta?.get(DROP)?.let {
            map[DROP_ETA] = it
        }
        Analytics.trackPartnerMapEvent(map)
    }

    /**
     * For a key that is absent, nothing is removed from the map and no marker is touched.
     */
    fun removeMarkerUIAndMap(key: String) {
        markerMap[key]?.let {
            it.first?.remove()
        }
        markerMap.remove(key)
    }

    /**
     * A marker is removed when its source list is null or empty, or the partner location is null.
     * The rest are kept so that updateAddressMap can move them in place.
     */
    fun removeStaleMarkers(
        pickupLocations: List<ListingLocation>?,
        dropLocations: List<ListingLocation>?,
        partnerLocation: ListingLocation?
    ) {
        if (markerMap.containsKey(DROP) && dropLocations.isNullOrEmpty()) {
            removeMarkerUIAndMap(DROP)
        }
        if (markerMap.containsKey(PICKUP) && pickupLocations.isNullOrEmpty()) {
            removeMarkerUIAndMap(PICKUP)
        }
        if (markerMap.containsKey(PARTNER) && partnerLocation.isNull()) {
            removeMarkerUIAndMap(PARTNER)
        }
    }

    /**
     * Fits the camera to the tracked markers again.
     */
    fun recenterMap() = setMapBounds()

    /**
     * Builds the bounds from the tracker's focusMarkers, or from all three address markers when
     * none are given. Example: focus [PICKUP, PARTNER] with both known gives [partner, pickup],
     * plus the invisible bottom-bar point. The first fit moves the camera and later fits animate
     * it.
     */
    fun setMapBounds() {
        val builder = LatLngBounds.Builder()

        val focusMarkers = mapData?.trackingData?.tracker?.focusMarkers
            ?: listOf(DROP, PARTNER, PICKUP)

        val latLngList = mutableListOf<LatLng>()
        for (focusMarker in focusMarkers) {
            when (focusMarker) {
                PICKUP -> getPickupAddress()?.latLngObject?.let { latLngList.add(it) }
                DROP -> getDropAddress()?.latLngObject?.let { latLngList.add(it) }
                PARTNER ->
                    partnerLocation?.latLngObject
                        ?.let { latLngList.add(0, it) }
                else -> {
                    val stop: Stop? =
                        mapData?.trackingData?.tracker?.markers?.get(focusMarker)
                    stop?.let {
                        if (it.lat != null && it.lng != null) {
                            latLngList.add(
                                LatLng(
                                    it.lat!!.toDouble(),
                                    it.lng!!.toDouble()
                                )
                            )
                        }
                    }
                }
            }
        }
        // With no points the camera stays where it is, but boundsPending is still cleared below.
        if (latLngList.isNotEmpty()) {
            for (latLng in latLngList) {
                builder.include(latLng)
            }
            // Calculate a LatLng point for an invisible marker and add it to bounds
            val bottomBarMarker: LatLng? =
                InvisibleMarkerCalculationHelper.getInvisibleMarkerCoordinates(latLngList)
            if (bottomBarMarker != null) {
                builder.include(bottomBarMarker)
            } else {
                CrashlyticsLogger.debug(
                    "Couldn't get invisible markers lat/lng $latLngList"
                )
            }
            animateMapCamera(builder.build(), boundsPending)
        }
        // Cleared even when nothing was fitted, so only the very first call can move the camera
        // directly.
        boundsPending = false
    }

    /**
     * A null rippleMarkers list gives an empty point list, which is still passed on. The distance
     * argument is Int.MAX_VALUE when either address is missing.
     */
    fun setMapRipples(tracker: MapDataTimeTracker) {
        val ripplesMarkers = tracker.rippleMarkers ?: emptyList()
        val latLngList = mutableListOf<LatLng>()
        if (ripplesMarkers.contains(DROP) && getDropAddress() != null) {
            getDropAddress()?.latLngObject?.let { latLngList.add(it) }
        }
        if (ripplesMarkers.contains(PICKUP) && getPickupAddress() != null) {
            getPickupAddress()?.latLngObject?.let { latLngList.add(it) }
        }
        if (ripplesMarkers.contains(PARTNER)) {
            partnerLocation?.latLngObject?.let { latLngList.add(it) }
        }
        rippleEffectOnGoogleMap.addRipplesToPoints(
            latLngList,
            distanceBetween(getPickupAddress(), getDropAddress())
        )
    }

    /**
     * An empty or null route erases the polyline. A route with incomplete info, or one forced off,
     * leaves the polyline already drawn untouched.
     */
    fun updateRoutePolyline(tracker: MapDataTimeTracker) {
        val isRouteEmpty = tracker.route.isNullOrEmpty()
        if (isRouteEmpty) {
            polylineRenderer.erasePolyline()
        } else {
            val routeParser =
                RouteParser(
                    tracker.route,
                    tracker.markers,
                    getPickupAddress(),
                    getDropAddress(),
                    partnerLocation
                )
            // forceTurnOffRoute is nullable; only an explicit true turns the route off.
            val forceTurnOffRoute = tracker.forceTurnOffRoute != null && tracker.forceTurnOffRoute == true
            if (routeParser.isCompleteRouteInfoPresent() && !forceTurnOffRoute) {
                polylineRenderer.refreshPolyline(routeParser.parseRouteInfo())
            }
        }
    }

    /**
     * Called from the map-loaded callback, which sets mapLoaded just before.
     */
    private fun checkInitializationComplete() {
        if (mapLoaded) {
            mapEventsListener?.onInitializationComplete()
        }
    }

    /**
     * No extra padding is given here because setMapPadding already reserves space for the panels.
     * A true cameraEvent moves the camera without animation. An exception from the map, or from an
     * uninitialized googleMap, is logged instead of thrown.
     */
    fun animateMapCamera(bounds: LatLngBounds, cameraEvent: Boolean) {
        val delta = 0 // In Pixels
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, delta)
        try {
            if (cameraEvent) googleMap.moveCamera(cu) else googleMap.animateCamera(cu)
        } catch (e: Exception) {
            CrashlyticsLogger.error(e.message ?: "animateMapCamera")
        }
    }

    /**
     * Assumes the map view sits in a RelativeLayout. The 200 ms delay gives the new height time to
     * take effect before the camera is refitted.
     */
    fun adjustMapHeight() {
        val layoutParams = mapView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = mapHeight
        mapView.layoutParams = layoutParams

        Handler(Looper.getMainLooper()).postDelayed(
            Runnable {
                refreshMapIfAttached()
            },
            200
        )
    }

    /**
     * The delayed refit can run after the fragment is detached; a null context skips it.
     */
    private fun refreshMapIfAttached() {
        if (context != null) {
            refreshMap(null)
        }
    }

    /**
     * requireContext throws when the fragment is not attached, so this works only from onCreate
     * onward.
     */
    fun createMarkerBitmap(mode: Int): MarkerBitmapGenerator {
        return MarkerBitmapGenerator(LayoutInflater.from(context), requireContext(), mode, this)
            .initialize()
    }

    /**
     * Uses the last drop location: drops [A, B, C] give C. A null or empty list gives null.
     */
    fun getDropAddress(): ListingLocation? {
        return if (mapData?.dropLocations.isNotNullAndNotEmpty()) {
            mapData?.dropLocations?.let { it -> it.last() }
        } else {
            null
        }
    }

    /**
     * The single drop generator is redrawn on each call, so its bitmap is read right after
     * prepareBitmap.
     */
    fun getDropBitmapDescriptor(stopText: String?): BitmapDescriptor {
        dropMarkerBitmap.prepareBitmap(
            mapData?.trackingData?.tracker,
            DROP,
            stopText
        )
        return BitmapDescriptorFactory.fromBitmap(dropMarkerBitmap.getBitmap())
    }

    /**
     * PARTNER and any other name fall back to the default dot icon.
     */
    fun getMarkerBitmapDescriptor(markerName: String, stopInfo: String?): BitmapDescriptor {
        return when (markerName) {
            PICKUP -> getPickupBitmapDescriptor(stopInfo)
            DROP -> getDropBitmapDescriptor(stopInfo)
            else -> getDefaultMarkerBitmapDescriptor()
        }
    }

    /**
     * Uses the first pickup location, while getDropAddress uses the last drop.
     */
    fun getPickupAddress(): ListingLocation? {
        return if (mapData?.pickupLocations.isNotNullAndNotEmpty()) {
            mapData?.pickupLocations?.let { it -> it.first() }
        } else {
            null
        }
    }

    fun getPickupBitmapDescriptor(stopText: String?): BitmapDescriptor {
        pickupMarkerBitmap.prepareBitmap(
            mapData?.trackingData?.tracker,
            PICKUP,
            stopText
        )
        return BitmapDescriptorFactory.fromBitmap(pickupMarkerBitmap.getBitmap())
    }

    /**
     * Expects the drawable resource to exist; a null result throws.
     */
    fun getDefaultMarkerBitmapDescriptor(): BitmapDescriptor {
        return toBitmapDescriptor(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_future_scheduled_dot)!!
        )
    }

    /**
     * Builds a new generator for each stop, unlike the shared pickup and drop generators.
     */
    fun getStopMarkerBitmapDescriptor(stop: Stop): BitmapDescriptor {
        val stopMarkerBitmapGenerator =
            StopMarkerBitmapGenerator(LayoutInflater.from(context), requireContext(), stop)
        return BitmapDescriptorFactory.fromBitmap(stopMarkerBitmapGenerator.getBitmap())
    }

    /**
     * Returns the straight-line distance in whole meters, with Location.distanceTo's float
     * truncated. Coordinates are parsed from strings, so null or non-numeric text throws.
     */
    fun distanceBetween(
        pickupLocation: ListingLocation?,
        dropLocation: ListingLocation?
    ): Int {
        return if (pickupLocation == null || dropLocation == null) {
            Int.MAX_VALUE
        } else {
            val pickUpLatLng = Location(PICKUP)
            pickUpLatLng.latitude = pickupLocation.lat!!.toDouble()
            pickUpLatLng.longitude = pickupLocation.lng!!.toDouble()

            val dropLatLng = Location(DROP)
            dropLatLng.latitude = dropLocation.lat!!.toDouble()
            dropLatLng.longitude = dropLocation.lng!!.toDouble()

            pickUpLatLng.distanceTo(dropLatLng).toInt()
        }
    }

    /**
     * A bitmap-backed drawable is used as it is; any other drawable is drawn onto a new ARGB_8888
     * bitmap. A 24×24 vector gives a 24×24 bitmap, and a drawable without an intrinsic size gives
     * 1×1.
     */
    private fun toBitmapDescriptor(vectorDrawable: Drawable): BitmapDescriptor {
        val bitmap: Bitmap
        if (vectorDrawable is BitmapDrawable && vectorDrawable.bitmap != null) {
            return BitmapDescriptorFactory.fromBitmap((vectorDrawable).bitmap)
        } else if (vectorDrawable.intrinsicWidth > 0 && vectorDrawable.intrinsicHeight > 0) {
            bitmap = Bitmap.createBitmap(
                vectorDrawable.intrinsicWidth,
                vectorDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Called back by a generator once its icon changes; the new bitmap is put on the existing
     * marker, and unknown modes are ignored.
     */
    override fun onMarkerSelected(markerMode: Int) {
        when (markerMode) {
            PICKUP_MODE ->
                updateMarkerIcon(
                    pickupMarkerBitmap,
                    getPickupAddress(),
                    PICKUP,
                    markerMap[PICKUP]?.first
                )
            DROP_MODE ->
                updateMarkerIcon(
                    dropMarkerBitmap,
                    getDropAddress(),
                    DROP,
                    markerMap[DROP]?.first
                )
        }
    }

    private fun updateMarkerIcon(
        bitmapGenerator: MarkerBitmapGenerator,
        location: ListingLocation?,
        markerTag: String,
        labelReference: Marker?
    ) {
        // Without a location the icon is left unchanged.
        location ?: return
        bitmapGenerator.updateBitmap(
            mapData?.trackingData?.tracker,
            markerTag,
            location.name
        )
        // When no marker exists yet, the generator is still updated but nothing is shown.
        labelReference?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapGenerator.getBitmap()))
    }

    /**
     * Builds the ripple helper and the polyline renderer for this map (the renderer only with a
     * task id), sets the default camera, and then marks the map ready. A mapHeight stored while
     * waiting is applied here.
     */
    private fun onMapReady(googleMap: GoogleMap) {
        rippleEffectOnGoogleMap = RippleEffectOnGoogleMap(
            googleMap,
            null,
            LayoutInflater.from(context)
        )
        this.googleMap = googleMap
        setMapPadding(this.googleMap)
        taskId?.let {
            polylineRenderer =
                PolylineRenderer(it, this.googleMap, this@BririFenFragment.partnerTrackingApi)
        }
        moveCameraToDefault()
        this.mapReady = true
        if (mapHeight != -1) adjustMapHeight()
        this.googleMap.uiSettings.isMapToolbarEnabled = false
        this.googleMap.uiSettings.isMyLocationButtonEnabled = false
        this.googleMap.uiSettings.isCompassEnabled = false

        // Only user gestures are reported; camera moves made by this fragment are not.
        this.googleMap.setOnCameraMoveStartedListener {
            if (it == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                mapEventsListener?.onMapMovedGesture()
            }
        }
        // Add a style to the map.
        context?.let { this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(it, R.raw.map_style_default)) }

        this.googleMap.setOnMapLoadedCallback {
            mapLoaded = true
            checkInitializationComplete()
        }
    }

    /**
     * The padding is 20dp on each side, 64dp at the top and 82dp at the bottom, so bounds fits
     * keep markers clear of the top and bottom panels.
     */
    private fun setMapPadding(googleMap: GoogleMap) {
        val partnerPanelTopOffset = resources.getDimension(R.dimen.dimen_64dp).toInt()
        val partnerPanelBottomOffset = resources.getDimension(R.dimen.dimen_82dp).toInt()
        googleMap.setPadding(
            resources.getDimension(R.dimen.dimen_20dp).toInt(),
            partnerPanelTopOffset,
            resources.getDimension(R.dimen.dimen_20dp).toInt(),
            partnerPanelBottomOffset
        )
    }

    /**
     * getMapAsync only registers onMapReady; googleMap is not available when this returns.
     */
    private fun initMapView(view: View) {
        mapView = view.findViewById<View>(R.id.calteria_map) as CalteriaMapView
        mapView.setMapMovable(mapMovable)
        mapView.getMapAsync {
            onMapReady(it)
        }
        mapView.onCreate(savedInstanceState)
        MapsInitializer.initialize(requireActivity())
    }

    /**
     * All earlier stop markers are removed first, so stops missing from the new tracker disappear.
     * Address names are skipped because markerMap handles them.
     */
    private fun addStopMarkers(tracker: MapDataTimeTracker?) {
        context ?: return
        stopMarkerMap.values.forEach { it.first?.remove() }
        stopMarkerMap.clear()
        tracker?.markers?.let {
            it.entries.forEach {
                val markerName = it.key
                when (markerName) {
                    PICKUP, PARTNER, DROP -> { }
                    else -> {
                        val stop: Stop = it.value
                        // Stops without both coordinates get no marker.
                        if (!stop.lat.isNull() && !stop.lng.isNull()) {
                            val latLng = LatLng(stop.lat!!, stop.lng!!)
                            stopMarkerMap.put(
                                it.key,
                                Pair(
                                    addMarker(
                                        it.key,
                                        latLng,
                                        getStopMarkerBitmapDescriptor(
                                            it.value
                                        )
                                    ),
                                    latLng
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Centers on the session's last known location at zoom 14 until the first bounds fit.
     */
    fun moveCameraToDefault() {
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                UserSession.getInstance().getLastKnownLatLng(),
                14f
            )
        )
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun disposeSubscriptions() {
        disposables.clear()
    }

    /**
     * Markers get zIndex 20 and are anchored at the horizontal center, 62.8% down the icon. The
     * partner instead takes the path rotation and zIndex 9999, which keeps it above all other
     * markers.
     */
    fun addMarker(name: String, latLng: LatLng, icon: BitmapDescriptor): Marker? {
        return googleMap.addMarker(MarkerOptions().position(latLng).zIndex(20f).icon(icon))
            ?.apply {
                if (PARTNER == name) {
                    rotation = partnerPathTracker.currentRotation()
                    zIndex = 9999f
                } else {
                    setAnchor(0.5f, 0.628f)
                }
            }
    }

    /**
     * Stale markers are removed before the update, so a list that became empty does not leave its
     * old marker behind.
     */
    fun updateAddressMarkers(
        pickupLocations: List<ListingLocation>?,
        dropLocations: List<ListingLocation>?,
        partnerLocation: ListingLocation?
    ) {
        context ?: return
        removeStaleMarkers(pickupLocations, dropLocations, partnerLocation)
        pickupLocations?.let {
            updateAddressMap(it, PICKUP)
        }
        dropLocations?.let {
            updateAddressMap(it, DROP)
        }
        partnerLocation?.let {
            updateAddressMap(listOf(it), PARTNER)
        }
    }

    /**
     * Keeps one marker per name: when a list has several locations, each one with coordinates
     * repositions the same marker, so it ends at the last such location. A location without
     * coordinates creates no marker.
     */
    private fun updateAddressMap(locations: List<ListingLocation>, markerName: String) {
        locations.map { location ->
            val latLng = location.latLngObject
            if (markerMap.containsKey(markerName) && latLng != null) {
                val markerRelatedInfo = markerMap[markerName]
                markerRelatedInfo?.first?.position = latLng
                updateMarkerUI(
                    location,
                    markerRelatedInfo?.first,
                    markerName
                )
            } else {
                val bitmapDescriptor = getMarkerBitmapDescriptor(markerName, location.name)
                location.latLngObject?.let {
                    markerMap.put(markerName, Pair(addMarker(markerName, it, bitmapDescriptor), it))
                }
            }
        }
    }

    /**
     * Pickup and drop icons are redrawn with the location's name; the partner marker only gets its
     * rotation updated.
     */
    fun updateMarkerUI(
        location: ListingLocation,
        markerReference: Marker?,
        markerName: String
    ) {
        when (markerName) {
            PICKUP -> updateMarkerIcon(
                pickupMarkerBitmap,
                location,
                markerName,
                markerReference
            )
            DROP -> updateMarkerIcon(
                dropMarkerBitmap,
                location,
                markerName,
                markerReference
            )
            PARTNER ->
                markerReference?.let {
                    it.rotation = partnerPathTracker.currentRotation()
                }
        }
    }

    fun setMapEventsListener(listener: MapEventsListener) {
        mapEventsListener = listener
    }

    fun setMapMovable(mapMovable: Boolean) {
        this.mapMovable = mapMovable
    }
}
