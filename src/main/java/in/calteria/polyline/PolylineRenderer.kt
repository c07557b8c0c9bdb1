/*
 * Draws one route line on a Google map from ordered stop coordinates. Callers push maps through
 * refreshPolyline, and a one-second debounce hands only the latest map, on the main thread, to a
 * PolylineController. The controller calls back into this object as its view (renderPolyline,
 * erasePolyline) and as its logging dependency. Each draw removes the previous line, and dispose
 * stops pending updates.
 */
package `in`.calteria.polyline

import com.google.maps.android.PolyUtil
import android.graphics.Color
import com.calteria.partnerTracking.network.PartnerTrackingApi
import com.calteria.utils.StringUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class PolylineRenderer constructor(
    taskId: String,
    private val googleMap: GoogleMap, partnerTrackingApi: PartnerTrackingApi
) :
    PolylineView,
    Dependencies {

    companion object {
        private val TAG = PolylineRenderer::class.java.simpleName
    }

    private var mPolyline: Polyline? = null
    /**
     * Converted from 2.5 dp so the line keeps the same thickness across screen densities.
     */
    private val polylineWidth = StringUtils.dpToPx(2.5f).toFloat()

    private val polylineColor = Color.BLACK

    private val publishSubject = PublishSubject.create<LinkedHashMap<String, LatLng>>()

    private val polylineController: PolylineController

    private val compositeDisposable = CompositeDisposable()

    init {
        polylineController =
            PolylineController(
                taskId = taskId,
                polylineCache = MemoryPolylineCache.getInstance(),
                partnerTrackingApi = partnerTrackingApi,
                polylineTransformer = PartnerLocationPolylineTransformer(true),
                polylineView = this,
                schedulerProvider = DefaultSchedulersProvider,
                dependencies = this,
                polylineExtender = PolylineExtender()
            )

        // Route updates are debounced by one second before reaching the controller
        compositeDisposable.add(
            publishSubject
                .debounce {
                    // Each new map restarts this timer, so a burst of refreshes within one second
                    // passes on only its last map.
                    Observable.timer(1, TimeUnit.SECONDS)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs on the Android main thread, where the map drawing triggered through the
                    // controller's callbacks must happen.
                    polylineController.dataChanged(it)
                }
        )
    }

    private fun clearPolyLines() {
        mPolyline?.remove()

    }

    private fun setPolyline(encodedPolyLineString: String, mGoogleMap: GoogleMap) {
        // Removing first keeps at most one route line on the map.
        clearPolyLines()
        val polylineOptions = PolylineOptions().color(polylineColor).width(polylineWidth)
        val decodedPath = com.google.maps.android.PolyUtil.decode(encodedPolyLineString)
        polylineOptions.addAll(decodedPath)
        mPolyline = mGoogleMap.addPolyline(polylineOptions)
    }

    fun dispose() {
        // The subscription is cleared before the controller is disposed, so no queued update
        // reaches a released controller.
        compositeDisposable.clear()
        polylineController.dispose()
    }

    override fun printApiCall(log: String) {
        CrashlyticsLogger.debugTagged(TAG, log)
    }

    fun refreshPolyline(parseRouteInfo: LinkedHashMap<String, LatLng>) {
        publishSubject.onNext(parseRouteInfo)
    }

    override fun renderPolyline(transformedPolyline: TransformedPolyline) {

        // With a null path nothing is removed or drawn, so the previous line stays visible.
        transformedPolyline.pathWithTags?.let {
            val polylineSoftString = PolyUtil.encode(transformedPolyline.removeRouteTags())
            setPolyline(polylineSoftString, googleMap)


        }
    }

    override fun erasePolyline() {
        clearPolyLines()
    }
}
