/*
 * Hosts a Google map that follows a partner's progress on one task, drawing pickup, drop, partner
 * and stop markers, a route polyline and ripples, and fitting the camera to chosen focus points.
 * newInstance stores the task id, and onCreate reads it, builds the pickup and drop bitmap
 * generators, runs injection and creates the partner location listener. onCreateView starts the
 * asynchronous map setup, and googleMap and polylineRenderer exist only once that callback has
 * run. refreshMap is the main entry point: it stores the MapData, then updates markers, stops,
 * route and ripples, and finally fits the bounds. Live partner positions come from an Rx stream
 * that is subscribed in onStart and cleared in onStop; each position replaces partnerLocation and
 * reruns refreshMap with the stored data. The markers map, mapData, partnerLocation and the
 * shouldFitBounds flag are the state these paths share.
 */
package com.calteria.partnerTracking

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
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.calteria.R
import com.calteria.activities.ChatApplication
import com.calteria.partnerTracking.network.PartnerTrackingApi
import com.calteria.pojo.MapDataTimeTracker
import com.calteria.pojo.Stop
import com.calteria.utils.Analytics
import com.calteria.views.CalteriaMapView
import com.calteria.views.RippleEffectOnGoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import di.InjectorBuilder
import di.InjectorModule
import helpers.LocationProvider
import helpers.ScreenUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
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
import logging.AppLogger as Logger
import mapmarkers.MarkerBitmapGenerator
import mapmarkers.PartnerTrail
import mapmarkers.StopMarkerBitmap
import logging.AppLogger as CrashLogger
import javax.inject.Inject

/**
 * Acts as the listener for both marker bitmap generators, which report changes through
 * onMarkerBitmapChanged with the type number given to createMarkerBitmap.
 */
class BririFenFragment : Fragment(), MarkerBitmapGenerator.MarkerBitmapListener {
    companion object {
        const val DEFAULT_ZOOM = 16f
        /**
         * Only ARG_TASK_ID is read back, in onCreate; a null task id there stops the rest of the
         * fragment's setup.
         */
        fun newInstance(taskId: String, source: String): BririFenFragment {
            val fragment = BririFenFragment()
            val bundle = Bundle()
            bundle.putString("ARG_TASK_ID", taskId)
            bundle.putString("ARG_SOURCE", source)
            fragment.arguments = bundle

            return fragment
        }
    }

    @Inject
    lateinit var partnerTrackingApi: PartnerTrackingApi

    @Inject
    lateinit var runnerRepository: RunnerRepository

    /**
     * Receives a call on user gesture camera moves and another once the map has finished loading.
     */
    var mapEventsListener: MapEventsListener? = null
    /**
     * Created only inside the map-ready callback and only when taskId is non-null, so
     * onDestroyView checks isInitialized before disposing it.
     */
    lateinit var polylineRenderer: PolylineRenderer
    private var taskId: String? = null
    private var mapData: MapData? = null
    private lateinit var mapView: CalteriaMapView
    private lateinit var googleMap: GoogleMap
    /**
     * Kept so setupMapView can forward it to mapView.onCreate, which runs after onCreate has
     * returned.
     */
    private var savedInstanceState: Bundle? = null
    private var mapReady = false
    /**
     * Set by the map loaded callback; checkInitializationComplete tells the listener only once
     * this is true.
     */
    private var mapLoaded: Boolean = false
    private var pickupLocations: List<ListingLocation>? = null
    private var dropLocations: List<ListingLocation>? = null
    /**
     * Coordinates are strings. The first refreshMap takes this value from
     * lastKnownPartnerLocation, and later values come only from the live stream in
     * updatePartnerLocation.
     */
    private var partnerLocation: ListingLocation? = null
    private lateinit var rippleEffect: RippleEffectOnGoogleMap

    private lateinit var pickupMarkerBitmap: MarkerBitmapGenerator
    private lateinit var dropMarkerBitmap: MarkerBitmapGenerator

    private val logTag = "BririFenFragment"

    private lateinit var partnerLocationUpdateListener: PartnerLocationUpdateListener

    /**
     * Movable in the context of Maps is not what you think
     * It actually implies whether we want the user to
     * scroll/zoom the map or not. Enabling it does not decide
     * if the location updates will be registered or not
     */
    var mapMovable = true

    private var mapHeight: Int = -1 // -1 means there is no height to restore

    // True until the first bounds update, which moves the camera without animation
    private var shouldFitBounds = true

    /**
     * Holds at most one entry per type key ("PICKUP", "DROP", "PARTNER"). The stored LatLng is the
     * creation position; updateAddressMap moves the Marker itself but leaves this value unchanged.
     */
    private val markers = ArrayMap<String, Pair<Marker?, LatLng>>()
    /**
     * Keyed by the tracker's stop keys and rebuilt from scratch on every addStopMarkers call.
     */
    private val stopMarkers = ArrayMap<String, Pair<Marker?, LatLng>>()
    /**
     * Collects every live partner point; its bearing sets the partner marker's rotation.
     */
    private val partnerTrail = PartnerTrail()
    /**
     * clear in onStop keeps this usable for the next onStart subscription, while dispose in
     * onDestroy makes it drop any later additions.
     */
    private val disposables = CompositeDisposable()

    /**
     * Returns null when the map returns no marker. Every marker starts at z-index 20, and the
     * partner marker is then raised to 9999 and rotated to the trail's bearing.
     */
    protected fun addMarker(type: String, latLng: LatLng, icon: BitmapDescriptor?): Marker? {
        val marker = googleMap.addMarker(
            MarkerOptions()
                .position(latLng)
                .zIndex(20f)
                .icon(icon)
        )

        marker ?: return null

        if ("PARTNER" == type) {
            marker.rotation = partnerTrail.bearing()
            marker.zIndex = 9999f // so that partner markers pick above others
        } else {
            // For drop, pickup and stops, use a custom anchor
            marker.setAnchor(0.5f, 0.628f)
        }

        return marker
    }

    private fun updateAddressMarkers(
        pickupLocations: List<ListingLocation>?,
        dropLocations: List<ListingLocation>?,
        partnerLocation: ListingLocation?
    ) {
        // The icon builders call requireContext, which throws once the fragment is detached, so
        // the update is skipped instead.
        if (context == null) {
            return
        }

        // Stale types are removed first; an empty list for a type then adds nothing, so without
        // this step its old marker would stay on the map.
        removeStaleMarkers(pickupLocations, dropLocations, partnerLocation)

        if (pickupLocations != null) {
            updateAddressMap(pickupLocations, "PICKUP")
        }

        if (dropLocations != null) {
            updateAddressMap(dropLocations, "DROP")
        }

        if (partnerLocation != null) {
            updateAddressMap(listOf(partnerLocation), "PARTNER")
        }
    }

    fun updateRoute(tracker: MapDataTimeTracker) {
        // An empty route clears the line. A forced turn-off or incomplete route info instead
        // leaves any line already drawn in place, because that branch only skips the refresh.
        if (tracker.route.isNullOrEmpty()) {
            // Just erase off
            polylineRenderer.erasePolyline()
            return
        }

        val routeParser = RouteParser(
            tracker.route,
            tracker.markers,
            pickupAddress,
            dropAddress,
            partnerLocation
        )

        // A null flag counts as false, so the route is drawn unless the tracker explicitly sets it
        // to true.
        val turnOffRoute = tracker.forceTurnOffRoute == true

        if (routeParser.isCompleteRouteInfoPresent && !turnOffRoute) {
            val routeInfo = routeParser.parseRouteInfo()
            polylineRenderer.refreshPolyline(routeInfo)
        }
    }

    /**
     * Padding stays 0 because the map padding set in applyMapPadding already insets bounds
     * fitting. newLatLngBounds can throw before the map has been laid out, so failures are logged
     * and the camera stays where it is.
     */
    protected fun moveCameraToBounds(
        bounds: LatLngBounds,
        instant: Boolean
    ) {
        val padding = 0
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        try {
            if (instant) {
                googleMap.moveCamera(cameraUpdate)
            } else {
                googleMap.animateCamera(cameraUpdate)
            }
        } catch (e: Exception) {
            // Log a failed camera update instead of crashing
            Logger.warn("" + (e.message ?: "animateMapCamera"))
        }
    }

    fun resetMapHeight() {
        // The cast needs the map view's parent to be a RelativeLayout, or it throws
        // ClassCastException.
        val layoutParam = mapView.layoutParams as RelativeLayout.LayoutParams
        layoutParam.height = mapHeight
        mapView.layoutParams = layoutParam
        // Waits 200 ms so the new height can be laid out, then calls refreshMap with no data,
        // which only re-fits the camera to the stored points.
        Handler(Looper.getMainLooper()).postDelayed({
            if (context != null) {
                refreshMap()
            }
        }, 200)
    }

    /**
     * The type number is handed back in onMarkerBitmapChanged (1 pickup, 2 drop). requireContext
     * means this only works while the fragment is attached.
     */
    private fun createMarkerBitmap(type: Int): MarkerBitmapGenerator {
        return MarkerBitmapGenerator(
            LayoutInflater.from(context),
            requireContext(),
            type,
            this
        ).build()
    }

    /**
     * Straight-line distance in metres from Location.distanceTo, truncated to Int; points 1.5 km
     * apart give 1500. A missing endpoint gives Int.MAX_VALUE, and a lat or lng string that is not
     * a number throws NumberFormatException.
     */
    fun distanceBetween(source: ListingLocation?, destination: ListingLocation?): Int {
        return if (source != null && destination != null) {
            val from = Location("PICKUP").apply {
                latitude = source.lat.toDouble()
                longitude = source.lng.toDouble()
            }
            val to = Location("DROP").apply {
                latitude = destination.lat.toDouble()
                longitude = destination.lng.toDouble()
            }
            from.distanceTo(to).toInt()
        } else {
            Int.MAX_VALUE
        }
    }

    private fun drawableToDescriptor(drawable: Drawable): BitmapDescriptor {
        // A drawable that already wraps a bitmap is used as is, with no redraw.
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return BitmapDescriptorFactory.fromBitmap(drawable.bitmap)
        }

        // Drawables that report no intrinsic size, such as unsized shapes returning -1, are drawn
        // into a 1x1 bitmap so createBitmap never gets a zero or negative size.
        var bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Each emitted LatLng goes to updatePartnerLocation. An error ends the subscription after
     * being logged, and positions stop arriving until the next onStart subscribes again.
     */
    private fun observePartnerLocation(): Disposable {
        return partnerLocationUpdateListener.observable
            .subscribeWith(
                object : DisposableObserver<LatLng>() {
                    override fun onNext(latLng: LatLng) {
                        updatePartnerLocation(latLng)
                    }

                    override fun onError(throwable: Throwable) {
                        CrashLogger.e(throwable, "Unable to get partner info.")
                    }

                    override fun onComplete() {
                        CrashLogger.log("Observing partner info complete.")
                    }
                }
            )
    }

    private fun updatePartnerLocation(latLng: LatLng?) {
        latLng?.let {
            // Builds a ListingLocation with no name. The position is added to the trail before the
            // refresh, so the partner marker's bearing already includes it.
            partnerLocation = ListingLocation(lat = latLng.latitude.toString(), lng = latLng.longitude.toString())
            partnerTrail.addPoint(Point("", latLng))
            // Reruns the whole refresh with the stored mapData; if none has arrived yet, only the
            // bounds are re-fitted. shouldFitBounds is already false by then, so this live
            // position is not replaced by lastKnownPartnerLocation.
            refreshMap(mapData)
        }
    }

    /**
     * Positions reach the map only while the subscription made in onStart is active.
     */
    fun registerLocationUpdates(runnerId: String, pusherChannelName: String) {
        partnerLocationUpdateListener.registerUpdates(runnerId, pusherChannelName)
    }

    /**
     * A type's marker is removed when its incoming data is null or empty. Types with data are left
     * for updateAddressMap to create or move.
     */
    private fun removeStaleMarkers(
        pickupLocations: List<ListingLocation>?,
        dropLocations: List<ListingLocation>?,
        partnerLocation: ListingLocation?
    ) {
        if (markers.containsKey("DROP")) {
            if (dropLocations == null || dropLocations.isEmpty()) {
                removeMarkerUIAndMap("DROP")
            }
        }
        if (markers.containsKey("PICKUP")) {
            if (pickupLocations == null || pickupLocations.isEmpty()) {
                removeMarkerUIAndMap("PICKUP")
            }
        }
        if (markers.containsKey("PARTNER")) {
            if (partnerLocation.isNull()) {
                removeMarkerUIAndMap("PARTNER")
            }
        }
    }

    fun trackMapAnalytics(tracker: MapDataTimeTracker?) {
        // Only fields that are present are added, so the event's keys vary between calls.
        // Coordinates are sent as the stored strings, and ETAs are read from the tracker's eta map
        // by type key.
        val event = mutableMapOf<String, Any>()
        if (taskId != null) event["task_id"] = taskId!!
        event["event_time"] = ScreenUtils.timestamp()
        partnerLocation?.lat?.let {
            event["partner_lat"] = it
        }
        partnerLocation?.lng?.let {
            event["partner_lng"] = it
        }
        pickupAddress?.lat?.let {
            event["pickup_lat"] = it
        }
        pickupAddress?.lng?.let {
            event["pickup_lng"] = it
        }
        dropAddress?.lat?.let {
            event["drop_lat"] = it
        }
        dropAddress?.lng?.let {
            event["drop_lng"] = it
        }
        tracker?.eta?.get("PICKUP")?.let {
            event["pickup_eta"] = it
        }
        tracker?.eta?.get("DROP")?.let {
            event["drop_eta"] = it
        }
        Analytics.logPartnerMapTracking(event)
    }

    fun applyMapPadding(googleMap: GoogleMap) {
        // getDimension returns pixels as a float, truncated here. The left and right sides both
        // use the fab radius.
        val paddingTop = resources.getDimension(R.dimen.order_stepper_margin).toInt()
        val paddingBottom = resources.getDimension(R.dimen.map_bottom_padding).toInt()
        googleMap.setPadding(
            resources.getDimension(R.dimen.fab_radius).toInt(),
            paddingTop,
            resources.getDimension(R.dimen.fab_radius).toInt(),
            paddingBottom
        )
    }

    private fun setupMapView(rootView: View) {
        mapView = rootView.findViewById(R.id.calteria_map)
        mapView.setMapMovable(mapMovable)
        // The callback runs later, after mapView.onCreate below. Until it runs, googleMap is
        // uninitialized, and any refreshMap or camera call would throw
        // UninitializedPropertyAccessException.
        mapView.getMapAsync { googleMap ->
            rippleEffect = RippleEffectOnGoogleMap(
                googleMap,
                null,
                LayoutInflater.from(context)
            )
            this.googleMap = googleMap
            applyMapPadding(googleMap)
            taskId?.let {
                // Requires injection to have filled partnerTrackingApi, which onCreate does before
                // the view is created.
                polylineRenderer = PolylineRenderer(it, this.googleMap, partnerTrackingApi)
            }
            // Shows the device's current location at zoom 14 until the first setMapBounds replaces
            // it.
            moveCameraToCurrentLocation()
            mapReady = true

            if (mapHeight != -1) {
                // Re-apply a previously set map height
                resetMapHeight()
            }
            googleMap.uiSettings.isMapToolbarEnabled = false
            googleMap.uiSettings.isMyLocationButtonEnabled = false
            googleMap.uiSettings?.isCompassEnabled = false

            // Only user gestures notify the listener, so camera moves made by moveCameraToBounds
            // do not.
            this.googleMap.setOnCameraMoveStartedListener { reason ->
                if (reason == OnCameraMoveStartedListener.REASON_GESTURE) {
                    mapEventsListener?.onMapMovedGesture()
                }
            }

            context?.let {
                googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        it,
                        R.raw.map_style
                    )
                )
            }
            // Fires once the map has rendered, which is what the initialization-complete signal
            // depends on.
            googleMap.setOnMapLoadedCallback { onMapLoaded() }
        }
        mapView.onCreate(savedInstanceState)
        // Initializes the Maps SDK so BitmapDescriptorFactory can be used for marker icons.
        MapsInitializer.initialize(requireActivity())
    }

    private fun onMapLoaded() {
        mapLoaded = true
        checkInitializationComplete()
    }

    /**
     * Add stop markers to the map
     */
    private fun addStopMarkers(tracker: MapDataTimeTracker?) {
        if (context == null) {
            return
        }
        // Removing every old stop marker first means a stop that disappears from the tracker also
        // disappears from the map.
        stopMarkers.values.forEach { it.first?.remove() }
        stopMarkers.clear()
        tracker?.markers?.let {
            for (entry in it) {
                // Any marker key other than the three fixed types counts as a stop.
                if ("PICKUP" != entry.key && "PARTNER" != entry.key && "DROP" != entry.key) {
                    val stop = entry.value

                    // Stops without both coordinates are skipped and get no entry in stopMarkers.
                    if (stop.lat != null && stop.lng != null) {
                        val latLng = LatLng(stop.lat!!, stop.lng!!)
                        stopMarkers[entry.key] = Pair(
                            addMarker(
                                type = entry.key,
                                latLng = latLng,
                                icon = getStopMarkerBitmapDescriptor(stop)
                            ), latLng
                        )
                    }
                }
            }
        }
    }

    private fun checkInitializationComplete() {
        // Depends only on mapLoaded, so the listener is told once per map-loaded callback.
        if (mapLoaded) {
            mapEventsListener?.onInitializationComplete()
        }
    }

    private fun updateMarkerBitmap(
        bitmapGenerator: MarkerBitmapGenerator,
        location: ListingLocation?,
        type: String,
        marker: Marker?
    ) {
        // Without a location nothing happens. Otherwise the generator is rebound to the current
        // tracker and name, and the marker, if there is one, gets the generator's current bitmap.
        location ?: return
        val tracker = mapData?.trackingData?.tracker
        bitmapGenerator.bindLocation(tracker, type, location.name)
        marker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapGenerator.getBitmap()))
    }

    /**
     * Derived from mapData on every read: the last drop location, or null when the list is null or
     * empty.
     */
    private val dropAddress: ListingLocation?
        get() {
            val dropLocations = mapData?.dropLocations
            return if (dropLocations.isNotNullAndNotEmpty()) {
                dropLocations?.last()
            } else {
                null
            }
        }

    private fun getDropBitmapDescriptor(locationName: String?): BitmapDescriptor? {
        val tracker = mapData?.trackingData?.tracker
        dropMarkerBitmap.bindMarker(tracker, "DROP", locationName)
        val icon = dropMarkerBitmap.getBitmap()
        return BitmapDescriptorFactory.fromBitmap(icon)
    }

    /**
     * The partner marker and any other type fall through to the fab_shape drawable icon.
     */
    private fun getMarkerBitmapDescriptor(type: String, locationName: String?): BitmapDescriptor? {
        return when (type) {
            "PICKUP" -> getPickupBitmapDescriptor(locationName)
            "DROP" -> getDropBitmapDescriptor(locationName)
            else -> getDefaultMarkerBitmapDescriptor()
        }
    }

    /**
     * Derived from mapData on every read: the first pickup location, or null when the list is null
     * or empty.
     */
    private val pickupAddress: ListingLocation?
        get() {
            val pickupLocations = mapData?.pickupLocations
            return if (pickupLocations.isNotNullAndNotEmpty()) {
                pickupLocations?.first()
            } else {
                null
            }
        }

    private fun getPickupBitmapDescriptor(locationName: String?): BitmapDescriptor? {
        val tracker = mapData?.trackingData?.tracker
        pickupMarkerBitmap.bindMarker(tracker, "PICKUP", locationName)
        val icon = pickupMarkerBitmap.getBitmap()
        return BitmapDescriptorFactory.fromBitmap(icon)
    }

    private fun getStopMarkerBitmapDescriptor(stop: Stop?): BitmapDescriptor? {
        // A new generator is built for each stop on every refresh, and nothing here caches it.
        val stopMarkerBitmapGenerator = StopMarkerBitmap(
            LayoutInflater.from(context),
            requireContext(),
            stop
        )
        val bitmap: Bitmap = stopMarkerBitmapGenerator.getBitmap()
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    // 1 is the pickup marker bitmap, 2 the drop marker bitmap
    override fun onMarkerBitmapChanged(type: Int) {
        if (type == 1) {
            val bitmap = pickupMarkerBitmap
            val location = pickupAddress
            // When no marker of that type exists yet, the generator is still rebound but no icon
            // is set; the next marker creation picks up the bitmap.
            val pickupMarker = markers["PICKUP"]
            updateMarkerBitmap(
                bitmapGenerator = bitmap,
                location = location,
                type = "PICKUP",
                marker = pickupMarker?.first
            )
        } else if (type == 2) {
            val bitmap = dropMarkerBitmap
            val location = dropAddress
            val dropMarker = markers["DROP"]
            updateMarkerBitmap(
                bitmapGenerator = bitmap,
                location = location,
                type = "DROP",
                marker = dropMarker?.first
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        // requireArguments throws if the fragment was created without arguments, for example
        // without newInstance.
        taskId = requireArguments().getString("ARG_TASK_ID")
        if (taskId == null) {
            Logger.error("Task id null in $logTag")
            // Returning here leaves the generators and the location listener uninitialized.
            // onStart and onDestroy guard those with isInitialized checks.
            return
        }

        pickupMarkerBitmap = createMarkerBitmap(1)
        dropMarkerBitmap = createMarkerBitmap(2)
        // Fills partnerTrackingApi and runnerRepository. This must happen before the listener
        // below is built, since it uses runnerRepository.
        InjectorBuilder.builder()
            .baseSubcomponent(ChatApplication.getInstance().baseSubcomponent)
            .injectorModule(InjectorModule())
            .build()
            .inject(this)

        // Subscribed in every onStart. Disposables are cleared in onStop and disposed in
        // onDestroy.
        partnerLocationUpdateListener = PartnerLocationUpdateListener(runnerRepository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.partner_tracker_frag_layout, container, false)
        Logger.debug(logTag, "onCreateView ")
        setupMapView(rootView)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose, unlike the clear in onStop, is final; any later addDisposable is disposed
        // straight away.
        disposables.dispose()
        if (::mapView.isInitialized) {
            mapView.onDestroy()
        }
        if (::rippleEffect.isInitialized) {
            rippleEffect.onDestroy()
        }
        if (::pickupMarkerBitmap.isInitialized) {
            // Each recycle is guarded because an early return in onCreate may have skipped
            // creating the generator.
            pickupMarkerBitmap.recycle()
        }
        if (::dropMarkerBitmap.isInitialized) {
            dropMarkerBitmap.recycle()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (::polylineRenderer.isInitialized) {
            // The renderer is tied to the view's map, so it is released with the view instead of
            // in onDestroy.
            polylineRenderer.dispose()
        }
    }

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
        // A new subscription is made on each start and cleared on each stop, so only one observer
        // is active at a time.
        if (::partnerLocationUpdateListener.isInitialized) {
            addDisposable(observePartnerLocation())
        }
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
        disposeSubscriptions()
    }

    /**
     * Calls are serialized on the fragment's monitor, and JvmOverloads gives Java callers a
     * no-argument overload.
     */
    @JvmOverloads
    @Synchronized
    fun refreshMap(mapData: MapData? = null) {
        mapData?.let {
            // If it's a new mapData all the below need to be reset
            this.mapData = mapData
            pickupLocations = mapData.pickupLocations
            dropLocations = mapData.dropLocations

            // A null hideEtaOnMarker counts as false, so the ETA is shown.
            pickupMarkerBitmap.setHideEtaOnMarker(mapData.trackingData.hideEtaOnMarker ?: false)
            dropMarkerBitmap.setHideEtaOnMarker(mapData.trackingData.hideEtaOnMarker ?: false)
            // True only before the first setMapBounds, so only the first refresh takes the last
            // known partner location; later refreshes keep the live one.
            if (shouldFitBounds) {
                partnerLocation = mapData.lastKnownPartnerLocation
            }
            trackMapAnalytics(mapData.trackingData.tracker)
            // Markers are updated before the route because RouteParser reads pickupAddress,
            // dropAddress and partnerLocation, which depend on the new mapData and partner
            // location.
            updateAddressMarkers(mapData.pickupLocations, mapData.dropLocations, partnerLocation)
            addStopMarkers(mapData.trackingData.tracker)
            updateRoute(mapData.trackingData.tracker)
            setMapRipples(mapData.trackingData.tracker)
        }

        // Runs even without new data, re-fitting the camera to whatever is already stored.
        setMapBounds()
    }

    private fun removeMarkerUIAndMap(type: String) {
        // Removes the marker from the map and its entry from the map of markers, so the next
        // update for this type creates a new marker.
        markers[type]?.first?.remove()
        markers.remove(type)
    }

    private fun setMapBounds() {
        val boundsBuilder = LatLngBounds.Builder()
        val tracker = mapData?.trackingData?.tracker
        // A tracker's focusMarkers list limits the fit, for example ["PICKUP","DROP"] ignores the
        // partner; with no tracker, all three fixed types are used.
        val markersToStopCoordinates = tracker?.focusMarkers
            ?: listOf("DROP", "PARTNER", "PICKUP") // Just choose all possible focus ones as hard coded default here

        val latLngs = arrayListOf<LatLng>()

        for (marker in markersToStopCoordinates) {
            when (marker) {
                "PICKUP" -> {
                    pickupAddress?.latLngObject?.let {
                        latLngs.add(it)
                    }
                }

                "DROP" -> {
                    dropAddress?.latLngObject?.let {
                        latLngs.add(it)
                    }
                }

                "PARTNER" -> {
                    partnerLocation?.latLngObject?.let {
                        // The partner position is inserted at the front, ahead of any points
                        // already collected.
                        latLngs.add(0, it)
                    }
                }

                else -> { // Markers for Other Stops
                    // Any other key is looked up among the tracker's stop markers, and a stop
                    // missing either coordinate adds no point.
                    val lat = mapData?.trackingData?.tracker?.markers?.get(marker)?.lat
                    val lng = mapData?.trackingData?.tracker?.markers?.get(marker)?.lng
                    val latlng = if (lat != null && lng != null) LatLng(lat, lng) else null
                    latlng?.let {
                        latLngs.add(it)
                    }
                }
            }
        }

        // LatLngBounds.Builder.build throws when no point was included, so the camera only moves
        // when at least one point exists.
        if (latLngs.isNotEmpty()) {
            for (coordinate in latLngs) {
                boundsBuilder.include(coordinate)
            }
            InvisibleMarkerCalculationHelper.getInvisibleMarkerCoordinates(latLngs)
                ?.also(boundsBuilder::include) ?: Logger.info("Couldn't get invisible markers lat/lng $latLngs")
            val bounds = boundsBuilder.build()
            // The first fit jumps instantly and later ones animate.
            moveCameraToBounds(bounds, shouldFitBounds)
        }
        // Cleared even when there were no points, so a refresh with no data still ends the
        // instant-fit and last-known-partner phase.
        shouldFitBounds = false
    }

    private fun setMapRipples(tracker: MapDataTimeTracker) {
        // Only the three fixed type keys can get ripples; stop keys are ignored. The
        // pickup-to-drop distance is passed along, and it is Int.MAX_VALUE when either address is
        // missing.
        val rippleMarkers = tracker.rippleMarkers ?: emptyList()
        val latLngs = ArrayList<LatLng>()
        if (rippleMarkers.contains("DROP")) {
            if (dropAddress != null) {
                dropAddress?.latLngObject?.also(latLngs::add)
            }
        }
        if (rippleMarkers.contains("PICKUP")) {
            if (pickupAddress != null) {
                pickupAddress?.latLngObject?.also(latLngs::add)
            }
        }
        if (rippleMarkers.contains("PARTNER")) {
            partnerLocation?.let {
                it.latLngObject?.also(latLngs::add)
            }
        }
        rippleEffect.addRipplesToPoints(latLngs, distanceBetween(pickupAddress, dropAddress))
    }

    private fun updateAddressMap(locations: List<ListingLocation>, type: String) {
        for (location in locations) {
            val latLng = location.latLngObject

            // Takes the create branch when no marker of this type exists or this entry has no
            // coordinates. In the second case newLatLng is also null, so nothing is added and the
            // existing marker stays put.
            if (!markers.containsKey(type) || null == latLng) {
                val icon = getMarkerBitmapDescriptor(type, location.name)
                val newLatLng = location.latLngObject
                if (icon != null && newLatLng != null) {
                    markers[type] = Pair(
                        addMarker(
                            type = type,
                            latLng = newLatLng,
                            icon = icon
                        ), newLatLng
                    )
                }
            } else {
                // With the entries [A, B], a marker is created at A and then moved to B, so each
                // type shows one marker at the last usable location in its list.
                val markerOptionsMarkerLatLngPair = markers[type]
                val marker = markerOptionsMarkerLatLngPair?.first
                marker?.position = latLng
                updateMarkerUI(location, marker, type)
            }
        }
    }

    private fun updateMarkerUI(location: ListingLocation, marker: Marker?, type: String) {
        when (type) {
            "PICKUP" -> updateMarkerBitmap(pickupMarkerBitmap, location, type, marker)
            "DROP" -> updateMarkerBitmap(dropMarkerBitmap, location, type, marker)
            "PARTNER" -> marker?.rotation = partnerTrail.bearing()
        }
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun getDefaultMarkerBitmapDescriptor(): BitmapDescriptor {
        // The !! throws if the drawable resource cannot be loaded. requireContext requires the
        // fragment to be attached.
        return drawableToDescriptor(drawable = ContextCompat.getDrawable(requireContext(), R.drawable.fab_shape)!!)
    }

    private fun moveCameraToCurrentLocation() {
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LocationProvider.instance().currentLatLng(),
                14f
            )
        )
    }

    /**
     * clear, unlike dispose, keeps the composite usable so the next onStart can add a
     * subscription.
     */
    private fun disposeSubscriptions() {
        disposables.clear()
    }

    /**
     * Throws UninitializedPropertyAccessException if onCreate returned early before creating the
     * listener.
     */
    fun unregisterLocationUpdates() {
        partnerLocationUpdateListener.unregisterUpdates()
    }
}
