/*
 * Wraps the Google map of a PillionActivity and keeps the overlays above it in step with the
 * camera. Camera moves reposition the pickup and drop labels through redrawLabel, and camera idle
 * publishes the map centre on onIdle. The class also draws markers, route and arc polylines, and
 * ripples. Ghost runners are set up in two steps: animatePartner first places starting markers and
 * builds each runner's (point, heading) list. It then replays the lists on a timer, moving each
 * marker with a ValueAnimator. All runner state lives in maps keyed by runnerId, which
 * clearGhostRunners and clearMap empty.
 */
package `in`.calteria.pillion.base

import com.calteria.user.R
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import logging.AppLogger

import com.calteria.views.RippleEffectOnGoogleMap
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil

import `in`.calteria.extensions.delayEach
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNull
import `in`.calteria.pillion.PillionActivity
import `in`.calteria.pillion.architecture.MapPadding
import `in`.calteria.pillion.architecture.MapWrapper
import `in`.calteria.pillion.bookmyride.http.GetGhostPartnersResponse
import `in`.calteria.pillion.bookmyride.http.toLatLng

import logging.CrashlyticsLogger

import java.util.concurrent.TimeUnit

import io.reactivex.Observable

import io.reactivex.subjects.PublishSubject

import io.reactivex.disposables.Disposable

import at.wirecube.additive_animations.additive_animator.AdditiveAnimator

class GoogleMapWrapper(
    private val activity: PillionActivity
) : MapWrapper {

  /**
   * Makes only the first zoomToLocation call jump the camera; every later call animates it.
   */
  private var zoomInMapFirstTime = true
  private val onCameraIdlePublishSubject = PublishSubject.create<NeoLocation>()
  /**
   * Each label has its own calculator instance, and redrawLabel always receives the calculator
   * paired with that label's view.
   */
  private val fromLabelAnimatorCalculator = HoverAnimationCalculator()
  private val whereToLabelAnimatorCalculator = HoverAnimationCalculator()
  private lateinit var rippleEffectOnGoogleMap: RippleEffectOnGoogleMap
  private val polylineColor = ContextCompat.getColor(activity, R.color.polyline_blue)
  /**
   * Holds at most one marker per caller-supplied tag; setMarker replaces the entry and clearMarker
   * removes it from both this map and the map view.
   */
  private val taggedMarkers: MutableMap<String, Marker?> = mutableMapOf()
  /**
   * Holds the outer runner subscription and every inner per-runner movement subscription, so
   * clearing it stops all ghost-runner timers at once.
   */
  private val ghostDiposables = io.reactivex.disposables.CompositeDisposable()
  /**
   * Reused by showRipples and removeRipple; after showRipples it holds exactly one point.
   */
  private val rippleArrayList: ArrayList<LatLng> = arrayListOf()


  /**
   * The as? casts give null when a view is absent or of another type, and every later use goes
   * through ?., so a missing view is skipped rather than failing.
   */
  private val etaContainer = activity.findViewById<View>(R.id.fromContainer) as? LinearLayout
  private val dropContainer = activity.findViewById<View>(R.id.dropContainer) as? FrameLayout
  private val customLocationMarker = activity.findViewById<View>(R.id.customLocationMarker) as? AppCompatImageView
  private val mapYourLocationLabel = activity.findViewById<View>(R.id.mapYourLocationLabel) as? AppCompatTextView
  private val etaTextView = activity.findViewById<View>(R.id.etaTextView) as? TextView
  private val pickupTextView = activity.findViewById<View>(R.id.pickupTextView) as? TextView
  private val dropTextView = activity.findViewById<View>(R.id.dropTextView) as? TextView
  /**
   * Null when the activity is finishing or has no map yet; that case is reported to Crashlytics.
   * Every map call below then does nothing, except centerLocation.
   */
  val googleMap: GoogleMap? = if (activity.isFinishing.not() && activity.googleMap != null) {
    activity.googleMap
  } else {
    CrashlyticsLogger.recordError(Exception("${GoogleMapWrapper.javaClass.simpleName}, $activity, ${activity.googleMap}"))
    null
  }
  /**
   * Collects the pickup point, the optional user location and each runner's starting point; a
   * runner's points are removed when its last animation ends.
   */
  private val listOfLocations: ArrayList<LatLng> = arrayListOf()
  private val runnerMarker: HashMap<String, Marker> = hashMapOf()
  /**
   * For each runnerId, the ordered list of (position, heading) pairs that the runner marker steps
   * through, filled by computeRotationForPartners.
   */
  private val preComputedMovements: HashMap<String, List<Pair<LatLng, Float>>> = hashMapOf()
  /**
   * The running animator per runnerId, so that a new step can cancel the one still in flight.
   */
  private val animations: HashMap<String, ValueAnimator> = hashMapOf()

  /**
   * hide() exposes only the Observable side, so callers cannot push values into the subject.
   */
  override val onIdle: Observable<NeoLocation> = onCameraIdlePublishSubject.hide()

  /**
   * Besides padding the map itself, this value is read by redrawLabel as the edges of the area the
   * labels are placed in.
   */
  override var mapPadding: MapPadding = MapPadding()
    set(value) {
      googleMap?.setPadding(value.left, value.top, value.right, value.bottom)
      field = value
    }

  /**
   * Each assignment repositions the pickup label right away instead of waiting for the next camera
   * move.
   */
  override var fromLocation: NeoLocation? = null
    set(value) {
      field = value
      etaContainer?.let { redrawLabel(it, value, fromLabelAnimatorCalculator) }
    }

  override var whereToLocation: NeoLocation? = null
    set(value) {
      field = value
      dropContainer?.let { redrawLabel(it, value, whereToLabelAnimatorCalculator) }
    }

  /**
   * Also gates animatePartner: while this is true, no further runners are released for animation.
   */
  override var isCustomLocationMarkerShown: Boolean = false
    set(value) {
      field = value
      customLocationMarker?.visibility = if (value) View.VISIBLE else View.GONE
      mapYourLocationLabel?.visibility = if (isCustomLocationMarkerShown) View.VISIBLE else View.GONE
    }

  /**
   * Listeners are registered only when the map exists, so a null map never triggers redrawLabel or
   * centerLocation.
   */
  init {
    googleMap?.apply {
      setOnCameraMoveListener {
        etaContainer?.let { redrawLabel(it, fromLocation, fromLabelAnimatorCalculator) }
        dropContainer?.let { redrawLabel(it, whereToLocation, whereToLabelAnimatorCalculator) }
      }
      setOnCameraIdleListener {
        val location = centerLocation()
        onCameraIdlePublishSubject.onNext(location)
      }
      setMaxZoomPreference(17f)
    }
    // The map's my-location button has view id 2; move it to the bottom of the map
    val mapFragment = activity.supportFragmentManager.findFragmentById(R.id.map)
    // The !! requires a fragment with id map in the layout. In RelativeLayout rules, 0 clears
    // ALIGN_PARENT_TOP and -1 (TRUE) sets ALIGN_PARENT_BOTTOM.
    mapFragment!!.view?.findViewById<View>(2)?.let { locationButton ->
      (locationButton.layoutParams as RelativeLayout.LayoutParams).apply {
        addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
        setMargins(0, 0, 16.dp, 8.dp)
      }
    }
  }

  /**
   * Places a label view at the screen point of a location by passing the padded map area, the view
   * size and the projected pixel to the calculator. It then animates the view to the top-left
   * point the calculator returns.
   */
  private fun redrawLabel(
    view: View,
    location: NeoLocation?,
    calculator: HoverAnimationCalculator
  ) {
    // A label hidden with GONE by setupFromText, setDropText or clearMap stays hidden; camera
    // moves only reposition labels that are already shown.
    if (view.visibility == View.GONE) return
    location ?: return
    val mapFragment = activity.supportFragmentManager.findFragmentById(R.id.map)
    val mapView = mapFragment!!.view ?: return
    // Shown only after the location and map view are known, and before projection; so a missing
    // projection below still leaves the view visible at its old place.
    view.visibility = View.VISIBLE
    // Returns early when there is no map or projection.
    val latLngPixel = googleMap?.projection?.toScreenLocation(location.toLatLng()) ?: return
    val targetPoint = Point(latLngPixel.x.toFloat(), latLngPixel.y.toFloat())
    val reservedAreaRect =
      Rect(
        mapPadding.left,
        mapView.width - mapPadding.right,
        mapPadding.top,
        mapView.height - mapPadding.bottom
      )
    // Uses the view's laid-out size, which is 0 by 0 before the first layout pass.
    val viewSize = ViewSize(view.width, view.height)
    calculator.getTopLeftPoint(reservedAreaRect, viewSize, targetPoint)
        .let { (x, y) ->
          view.animateTo(x, y)
        }
  }

  /**
   * Each call adds a 100 ms animation on top of any still running; AdditiveAnimator blends them,
   * so frequent camera-move calls do not jump.
   */
  private fun View.animateTo(x: Float, y: Float) {
    AdditiveAnimator.animate(this)
        .x(x)
        .y(y)
        .setDuration(100L)
        .start()
  }

  /**
   * Renders a drawable into an ARGB_8888 bitmap at its intrinsic size, because marker icons need a
   * bitmap; it returns null when getDrawable does.
   */
  private fun bitmapFromVectorDrawable(drawableId: Int): Bitmap? {
    return ContextCompat.getDrawable(activity, drawableId)
        ?.let { drawable ->
          val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
          val canvas = Canvas(bitmap)
          drawable.setBounds(0, 0, canvas.width, canvas.height)
          drawable.draw(canvas)
          bitmap
        }
  }

  /**
   * The created marker is not kept, so only clearMap can remove it.
   */
  override fun addMarker(location: NeoLocation, icon: Int) {
    bitmapFromVectorDrawable(icon)
        ?.let {
          googleMap?.addMarker(
            MarkerOptions()
                .position(location.toLatLng())
                .icon(BitmapDescriptorFactory.fromBitmap(it))
          )
        }
  }

  /**
   * flat(true) keeps the icon rotated with the map surface. The centre anchor makes rotation turn
   * it in place; the result is null with no map or no bitmap.
   */
  override fun addMarkerWithBearings(location: NeoLocation, bearing: Float, icon: Int): Marker? {
    var marker: Marker? = null
    bitmapFromVectorDrawable(icon)
        ?.let {
          if (this.googleMap != null) {
            marker = this.googleMap.addMarker(
              MarkerOptions()
                  .position(location.toLatLng())
                  .icon(BitmapDescriptorFactory.fromBitmap(it))
                  .flat(true)
                  .anchor(0.5f, 0.5f)
                  .rotation(bearing)
            )
          }
        }
    return marker
  }

  override fun addMarkerWithETA(location: NeoLocation, bitmap: Bitmap) {
    googleMap?.addMarker(
      MarkerOptions()
          .position(location.toLatLng())
          .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
    )
  }

  /**
   * Replays ghost partner routes: markers first, then one runner released every
   * DELAY_IN_EMITTING_ELEMENTS ms, then each of that runner's points ANIMATION_DURATION ms apart.
   * Each point is animated over ANIMATION_DURATION, so a step finishes as the next one starts.
   */
  @SuppressLint("CheckResult")
  override fun animatePartner(
    runnerData: List<GetGhostPartnersResponse.RunnerData>,
    pickupAddress: NeoLocation,
    location: NeoLocation?
  ): Disposable {
    // clear() disposes subscriptions from an earlier call before new ones are added.
    ghostDiposables.clear()
    // Only the first MAX_PARTNERS_ON_SCREEN runners get a starting marker; with 12 runners,
    // runners 9 to 12 get theirs on their first emitted step.
    addStartPointForPartners(pickupAddress, location, runnerData.subList(0, minOf(MAX_PARTNERS_ON_SCREEN, runnerData.size)))
    // Movements are built for every runner, not just the capped sublist, so the filter below lets
    // all of them through.
    computeRotationForPartners(runnerData)
    val disposable = Observable.fromIterable(runnerData)
        .delayEach(DELAY_IN_EMITTING_ELEMENTS, DELAY_IN_EMITTING_ELEMENTS, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .map { it.runnerId }
        .filter { preComputedMovements.containsKey(it) && !isCustomLocationMarkerShown }
        .map { it to preComputedMovements[it] }
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnError { AppLogger.error(it) }
        .filter { isNotNull(it) }
        .subscribe { rData ->
          Observable.fromIterable(rData.second)
              .concatMap { Observable.just(it).delay(ANIMATION_DURATION, TimeUnit.MILLISECONDS) }
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe { movement ->
                if (ghostDiposables.isDisposed.not()) {
                  // A runner with no marker yet gets one placed at this point instead of an
                  // animation.
                  if (!runnerMarker.containsKey(rData.first)) {
                    addMarkerWithBearings(movement.first.toNeoLocation(), movement.second, DRAWABLE_RUNNER_MARKER)?.let {
                      runnerMarker[rData.first] = it
                    }
                  } else {
                    // Cancelling calls onAnimationEnd on the old animator, which ends the runner
                    // early only when the old step was its last point.
                    if (animations.containsKey(rData.first)) {
                      animations[rData.first]?.let {
                        it.cancel()
                        animations.remove(rData.first)
                      }
                    }
                    val sphericalInterpolator = SphericalInterpolator()
                    val movements = preComputedMovements[rData.first] ?: return@subscribe
                    // indexOf returns the first equal pair, so a route that repeats a (point,
                    // heading) pair animates from the earlier one's predecessor.
                    val index = movements.indexOf(movement)
                    // The step starts at the previous point; for index 0 both ends are the first
                    // point, so a runner whose marker already exists stays still for that step.
                    val start = (if (index > 0) movements[index - 1].first else movements[0].first)
                    val startBearing = if (index > 0) movements[index - 1].second else movements[0].second
                    val end = movement.first
                    val endBearing = movement.second
                    // Captured once, so onAnimationEnd can tell whether this step reached the end
                    // of the route.
                    val lastPoint = if (isNotNull(movements)) movements[movements.size - 1].first else null
                    val valueAnimator = ValueAnimator()
                    valueAnimator.duration = ANIMATION_DURATION
                    valueAnimator.setFloatValues(0f, 1f)
                    valueAnimator.addUpdateListener(
                      ValueAnimator.AnimatorUpdateListener { animation ->
                        if (isNotNull(start) && isNotNull(startBearing)) {
                          val percentage = animation.animatedFraction
                          val nextLocation = sphericalInterpolator.interpolate(percentage, start, end)
                          val rotation = computeRotation(percentage, startBearing, endBearing)
                          runnerMarker[rData.first]?.position = nextLocation
                          runnerMarker[rData.first]?.setAnchor(0.5f, 0.5f)
                          runnerMarker[rData.first]?.rotation = rotation
                        }
                      }
                    )
                    valueAnimator.addListener(object : AnimatorListenerAdapter() {
                      override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // After the final step, the runner's points, movements and marker are
                        // dropped, so a later animatePartner call starts fresh for that runnerId.
                        if (lastPoint == end) {
                          movements.forEach {
                            listOfLocations.remove(it.first)
                          }
                          preComputedMovements.remove(rData.first)
                          runnerMarker[rData.first]?.remove()
                          runnerMarker.remove(rData.first)
                        }
                      }
                    })
                    valueAnimator.start()
                    animations[rData.first] = valueAnimator
                  }
                }
              }
              .apply {
                ghostDiposables.add(this)
              }
        }
        .apply {
          ghostDiposables.add(this)
        }
    return disposable
  }

  /**
   * Cancels running steps and removes runner markers before emptying all runner maps; the
   * subscriptions themselves are stopped only by clearMap or the next animatePartner.
   */
  override fun clearGhostRunners() {
    for (vm in animations) {
      vm.value.cancel()
    }
    for (rm in runnerMarker) {
      rm.value.remove()
    }
    clearDataList()
  }

  override fun clearMarker(tag: String) {
    taggedMarkers
        .remove(tag)
        ?.remove()
  }

  override fun polyline(encodedPolyline: String, from: NeoLocation, whereTo: NeoLocation) {
    googleMap ?: return
    val polylineOptions = PolylineOptions()
    // The route is framed by the exact from and whereTo points, so the line reaches both markers
    // even if the decoded path ends short of them.
    val routePoints = listOf(from.toLatLng()) + PolyUtil.decode(encodedPolyline) + whereTo.toLatLng()
    googleMap
        .addPolyline(
          polylineOptions
              .addAll(routePoints)
              .color(polylineColor)
              .width(POLYLINE_WIDTH)
        )
  }

  /**
   * Redraws the ripples with an empty point list when a ripple effect exists; otherwise it only
   * empties the list.
   */
  override fun removeRipple() {
    rippleArrayList.clear()
    if (::rippleEffectOnGoogleMap.isInitialized)
      rippleEffectOnGoogleMap.addRipplesToPoints(rippleArrayList, 0)
  }

  override fun setDropText(dropText: String) {
    dropTextView?.text = dropText
    dropContainer?.visibility = if (dropText.isNotBlank()) View.VISIBLE else View.GONE
  }

  /**
   * Removes the marker stored under this tag even when no new bitmap can be made, so a failed icon
   * leaves no marker for the tag.
   */
  override fun setMarker(location: NeoLocation, icon: Int, tag: String) {
    taggedMarkers.remove(tag)
        ?.remove()
    bitmapFromVectorDrawable(icon)
        ?.let {
          taggedMarkers.put(
            tag,
            googleMap?.addMarker(
              MarkerOptions()
                  .position(location.toLatLng())
                  .icon(BitmapDescriptorFactory.fromBitmap(it))
            )
          )
        }
  }

  /**
   * Both location setters change nothing unless coarse and fine location permissions are both
   * granted.
   */
  override fun setMyLocationButtonEnabled(isVisible: Boolean) {
    if (isLocationPermissionAvailable()) {
      googleMap?.uiSettings?.isMyLocationButtonEnabled = isVisible
    }
  }

  @SuppressLint("MissingPermission")
  override fun setMyLocationEnabled(enabled: Boolean) {
    if (isLocationPermissionAvailable()) {
      googleMap?.isMyLocationEnabled = enabled
    }
  }

  /**
   * Label visibility depends on the ETA text only; a non-blank pickup text with a blank ETA stays
   * hidden.
   */
  override fun setupFromText(fromText: String, eta: String) {
    etaTextView?.text = eta
    pickupTextView?.text = fromText
    etaContainer?.visibility = if (eta.isNotBlank()) View.VISIBLE else View.GONE
  }

  override fun setAllGesturesEnabled(enabled: Boolean) {
    googleMap?.uiSettings?.setAllGesturesEnabled(enabled)
  }

  // Draws a curved dashed arc between the two points plus a straight dashed line
  override fun showDottedPolyline(
    pickUpPoint: LatLng,
    dropPoint: LatLng,
    ratio: Double
  ) {
    val distance = SphericalUtil.computeDistanceBetween(pickUpPoint, dropPoint)
    val heading = SphericalUtil.computeHeading(pickUpPoint, dropPoint)
    // computeOffset along the heading by half the distance gives the midpoint of the chord from
    // pickup to drop.
    val midWayPoint = SphericalUtil.computeOffset(pickUpPoint, distance * 0.5, heading)
    // With half chord h = distance/2, this is the centre's offset c = h(1-r²)/2r from the
    // midpoint, and the radius below is R = h(1+r²)/2r; R² - c² = h², so the circle passes through
    // both ends.
    val controlPointOffset = distance * 0.5 * (1 - (ratio * ratio)) / (2 * ratio)
    // The centre lies to the right of the heading when drop is east of pickup, otherwise to the
    // left; the sweep start below is chosen to match.
    val controlLocation = if (dropPoint.longitude > pickUpPoint.longitude) {
      SphericalUtil.computeOffset(midWayPoint, controlPointOffset, heading + 90)
    } else {
      SphericalUtil.computeOffset(midWayPoint, controlPointOffset, heading - 90)
    }
    val polylineOptions = PolylineOptions()
    val PATTERN_DASHED = listOf(Dash(25f), Gap(10f))
    val headingControlLocationToPickUpPoint = SphericalUtil.computeHeading(controlLocation, pickUpPoint)
    val headingControlLocationToDropPoint = SphericalUtil.computeHeading(controlLocation, dropPoint)
    val radius = distance * 0.5 * (1 + (ratio * ratio)) / (2 * ratio)
    // atan(h/c) is half the arc's angle at the centre; doubled and divided by 100 gives the step.
    // With ratio 1, c is 0, the angle is 90°, and each step is 1.8° over a semicircle.
    val constantHeading =
      2 * Math.toDegrees(Math.atan(distance / 2 / (distance / (4 * ratio) * (1 - (ratio * ratio))))) / 100
    // 101 points, 0 to 100 inclusive, from the centre at radius R, sweeping from the heading
    // toward one end to the other end.
    for (i in 0..100) {
      val point = if (dropPoint.longitude > pickUpPoint.longitude) {
        SphericalUtil.computeOffset(controlLocation, radius, (headingControlLocationToPickUpPoint + constantHeading * i))
      } else {
        SphericalUtil.computeOffset(controlLocation, radius, (constantHeading * i + headingControlLocationToDropPoint))
      }
      polylineOptions.add(point)
    }

    googleMap?.addPolyline(polylineOptions.width(5f)
        .color(ContextCompat.getColor(activity, com.calteria.obvetec.R.color.black))
        .geodesic(false)
        .pattern(PATTERN_DASHED))


    // The straight line is a new PolylineOptions, so it shares only the dash pattern with the arc.
    googleMap?.addPolyline(PolylineOptions().add(pickUpPoint, dropPoint)
        .width(5f)
        .color(ContextCompat.getColor(activity, R.color.white))
        .geodesic(false)
        .pattern(PATTERN_DASHED))

  }

  override fun showRipples(location: NeoLocation?) {
    location ?: return
    // With no map and no earlier call, there is nothing to draw the ripples on.
    if (googleMap != null)
      rippleEffectOnGoogleMap = RippleEffectOnGoogleMap(googleMap, null, LayoutInflater.from(activity))
    rippleArrayList.clear()
    rippleArrayList.add(location.toLatLng())
    if (::rippleEffectOnGoogleMap.isInitialized)
      rippleEffectOnGoogleMap.addRipplesToPoints(rippleArrayList, 0)
  }

  /**
   * Frames all given points, plus whereTo and from, in one camera move. Appends to the caller's
   * list, so the caller sees those extra points afterwards.
   */
  override fun zoomToFitAllLocation(
    locations: MutableList<LatLng>,
    whereToLocation: NeoLocation?,
    fromLocation: NeoLocation?
  ) {
    // An empty list returns before anything is appended or the camera moves.
    if (locations.isEmpty()) return
    whereToLocation?.toLatLng()?.apply {
      locations.add(this)
    }
    fromLocation?.toLatLng()?.apply {
      locations.add(this)
    }

    val builder = LatLngBounds.Builder()
    locations.forEach {
      builder.include(it)
      // With whereTo set, getOppositeLatLng mirrors each point through whereTo; these are included
      // only when fromLocation is null, keeping whereTo at the centre of the bounds.
      val oppositeLatLng = getOppositeLatLng(it, whereToLocation)
      if (isNull(fromLocation) && oppositeLatLng != null)
        builder.include(oppositeLatLng)
    }
    googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), DEFAULT_MAP_PADDING))
  }

  override fun zoomToFitLocations(location1: NeoLocation, location2: NeoLocation) {
    googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(
        LatLngBounds.Builder()
            .include(location1.toLatLng())
            .include(location2.toLatLng())
            .build(),
        DEFAULT_MAP_PADDING))
  }

  /**
   * Fixed zoom level 15; the map's maximum is set to 17 in init.
   */
  override fun zoomToLocation(location: NeoLocation) {
    val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
        location.toLatLng(),
        15f
    )
    if (zoomInMapFirstTime) {
      zoomInMapFirstTime = false
      googleMap?.moveCamera(cameraUpdate)
    } else {
      googleMap?.animateCamera(cameraUpdate)
    }
  }

  private fun addStartPointForPartners(
    pickupAddress: NeoLocation,
    location: NeoLocation?,
    runnerList: List<GetGhostPartnersResponse.RunnerData>
  ) {
    // The pickup and user location are added once; each runner's starting point is added only when
    // its marker was created.
    if (listOfLocations.contains(pickupAddress.toLatLng()).not()) listOfLocations.add(pickupAddress.toLatLng())
    location?.let { if (listOfLocations.contains(it.toLatLng()).not()) listOfLocations.add(it.toLatLng()) }
    runnerList.forEach { data ->
      data.runnerLocations?.firstOrNull()?.run {
        addMarkerWithBearings(toNeoLocation(), bearing, DRAWABLE_RUNNER_MARKER)?.let {
          runnerMarker[data.runnerId] = it
          listOfLocations.add(this.toLatLng())
        }
      }
    }
  }

  // Interpolates between two bearings, turning the shorter way round
  private fun computeRotation(fraction: Float, start: Float, end: Float): Float {
    // Shortest signed turn: start 350 and end 10 give diff 20, and fraction 0.5 gives (350 + 10 +
    // 360) % 360 = 0; start 10 and end 350 give diff 340, so rot is -20.
    val diff = (end - start + 360) % 360
    val rot = if (diff > 180) (diff - 360) else diff
    return (start + fraction * rot + 360) % 360
  }

  /**
   * The !! needs a non-null map; the only internal caller is the idle listener, which exists only
   * when the map does.
   */
  override fun centerLocation(): NeoLocation = googleMap!!.cameraPosition.target.toNeoLocation()

  /**
   * Posted to the UI thread because map and view calls must run there; it also restores gestures
   * and hides both labels.
   */
  override fun clearMap() {
    activity.runOnUiThread {
      googleMap?.clear()
      ghostDiposables.clear()
      clearGhostRunners()
      setAllGesturesEnabled(true)
      etaContainer?.visibility = View.GONE
      dropContainer?.visibility = View.GONE
    }
  }

  private fun clearDataList() {
    animations.clear()
    runnerMarker.clear()
    listOfLocations.clear()
    preComputedMovements.clear()
  }

  /**
   * Builds per-runner (point, heading) steps: the first point faces the second point, and each
   * later point carries the heading from the point before. For A, B, C this gives headings A→B,
   * A→B and B→C.
   */
  private fun computeRotationForPartners(list: List<GetGhostPartnersResponse.RunnerData>) {
    for (data in list) {
      val tempList = arrayListOf<Pair<LatLng, Float>>()
      data.runnerLocations?.let {
        for ((index, point) in it.withIndex()) {
          val heading: Float
          if (index == 0) {
            // The first point faces toward the second, or keeps its own bearing when it is the
            // only location. Later points take the heading from the previous point.
            heading = if (it.size > 1) SphericalUtil.computeHeading(point.toLatLng(), it[index + 1].toLatLng()).toFloat() else point.bearing
            tempList.add(point.toLatLng() to heading)
          } else {
            heading = SphericalUtil.computeHeading(tempList[index - 1].first, point.toLatLng()).toFloat()
            tempList.add(point.toLatLng() to heading)
          }
        }
      }
      // A runner with null locations still gets an empty list, so it passes the containsKey filter
      // but emits no steps.
      preComputedMovements[data.runnerId] = tempList
    }
  }

  private fun getOppositeLatLng(coordinate: LatLng, whereToLocation: NeoLocation?): LatLng? {
    if (whereToLocation != null) {
      val distance = SphericalUtil.computeDistanceBetween(coordinate, whereToLocation.toLatLng())
      val bearing = SphericalUtil.computeHeading(coordinate, whereToLocation.toLatLng())
      // Offsetting from whereTo by the same distance and bearing gives the point mirrored through
      // whereTo; with no whereTo, the coordinate itself is returned.
      val oppositeCoord = SphericalUtil.computeOffset(whereToLocation.toLatLng(), distance, bearing)
      AppLogger.info("Coordinate -> $coordinate, Opposite -> $oppositeCoord")
      return oppositeCoord
    }
    return coordinate
  }

  /**
   * Requires both permissions, not either one.
   */
  private fun isLocationPermissionAvailable(): Boolean {
    val isCoarseLocationGranted = ContextCompat.checkSelfPermission(activity,
        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    val isFineLocationGranted = ContextCompat.checkSelfPermission(activity,
        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    return isCoarseLocationGranted && isFineLocationGranted
  }

  companion object {
    private val POLYLINE_WIDTH = 2f.dp
    @JvmStatic
    val DEFAULT_MAP_PADDING = 80.dp
    private const val DRAWABLE_RUNNER_MARKER = R.drawable.ic_marker_google_map
    private const val ANIMATION_DURATION = 7000L
    private const val DELAY_IN_EMITTING_ELEMENTS = 10000L
    private const val MAX_PARTNERS_ON_SCREEN = 8

    /**
     * Converts using the system display metrics, so these values do not need the activity's
     * context.
     */
    private val Float.dp: Float
      get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

    val Int.dp: Int
      get() = toFloat().dp.toInt()
  }
}
