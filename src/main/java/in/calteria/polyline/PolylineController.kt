/*
 * Keeps a task's route polyline on screen, reusing a cached path when it still fits and otherwise
 * fetching one. In dataChanged an empty route erases the line. Cached data is re-rendered when its
 * stop order still validates and the partner pin is near its path. Anything else goes to the
 * server, and the reply is decoded, extended to the route's end stops, cached under taskId and
 * rendered. dispose cancels pending requests.
 */
package `in`.calteria.polyline

import com.google.maps.android.PolyUtil
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.calteria.partnerTracking.network.CalteriaPolyLineResponse
import com.calteria.partnerTracking.network.PartnerTrackingApi
import com.calteria.partnerTracking.network.PolyLineRequest
import com.calteria.pojo.Location
import com.google.android.gms.maps.model.LatLng
import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.disposables.CompositeDisposable
import logging.AppLogger

class PolylineController(
    private val taskId: String,
    private val polylineCache: PolylineCache,
    private val partnerTrackingApi: PartnerTrackingApi,
    private val polylineTransformer: PolylineTransformer,
    private val polylineView: PolylineView,
    private val schedulerProvider: SchedulersProvider,
    private val dependencies: Dependencies,
    private val polylineExtender: IPolylineExtender
) {
    /**
     * Holds pending requests. Once disposed, RxJava disposes anything added later at once, so
     * calls made after dispose never deliver a result.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * routeInfo is captured for the handler, which stores it as the route of the newly cached
     * data.
     */
    private fun getPolylineFromServer(routeInfo: LinkedHashMap<String, LatLng>) {
        dependencies.printApiCall("routeInfo $routeInfo")
        // Errors are logged and wrapped as Either.Left so the subscriber handles both outcomes
        partnerTrackingApi.polyline(
            taskId,
            getPolylineRequest(routeInfo)
        )
            .subscribeOn(schedulerProvider.io)
            .observeOn(schedulerProvider.ui)
            .map { response -> response.right() as Either<Throwable, CalteriaPolyLineResponse> }
            .doOnError { AppLogger.e(it, "Failed to get polyline") }
            .onErrorReturn { throwable -> throwable.left() }
            .subscribe { responseEither -> handlePlyLineResult(routeInfo, responseEither) }
            .let {
                compositeDisposable.add(it)
            }
    }

    /**
     * Only a successful reply changes anything. The encoded points are decoded, tagged through
     * PolylineData.taggedPath, extended to the route's first and last stops, and cached before
     * rendering so the next dataChanged can reuse them.
     */
    private fun handlePlyLineResult(
        routeInfo: LinkedHashMap<String, LatLng>,
        responseEither: Either<Throwable, CalteriaPolyLineResponse>
    ) {
        if (responseEither is Either.Right) {
            val points = responseEither.value.overview_polyline.points
            (PolylineData(PolyUtil.decode(points), routeInfo))
                .taggedPath
                ?.let {
                    val extendedPathLocationList = polylineExtender.getExtendedPathLocationList(routeInfo, it)
                    val data = PolylineData(extendedPathLocationList, routeInfo)
                    polylineCache.insertPolyline(taskId, data)
                    polylineView.renderPolyline(polylineTransformer.transform(data))
                }
        } else if (responseEither is Either.Left) {
        }
    }

    /**
     * Returns true, keeping the cache, when there is no PARTNER entry or the cached path is null.
     * Otherwise the partner must lie within 200 m of the path.
     */
    private fun pathDistanceValidation(routeInfo: LinkedHashMap<String, LatLng>,
                                       polylineCachePoint: List<LatLng>?): Boolean {
        val partnerCurrentPoint = routeInfo["PARTNER"]
        if (partnerCurrentPoint != null && polylineCachePoint != null) {
            return PolylineDistanceValidator().doesPinLieOnPolyline(partnerCurrentPoint, polylineCachePoint)
        }
        return true
    }

    private fun updatePartnerLocationInCache(routeInfo: LinkedHashMap<String, LatLng>,
                                             data: PolylineData) {
        // Writes into the cached object's own route map, so the cache follows the partner's latest
        // position without a new request.
        routeInfo["PARTNER"]?.let { data.route["PARTNER"] = it }
    }

    fun dataChanged(routeInfo: LinkedHashMap<String, LatLng>) {

        if (routeInfo.size == 0) {
            polylineView.erasePolyline()
            return
        }

        // && short-circuits, so the distance check runs only when cached data exists and its stop
        // order still matches.
        val polyline = polylineCache.getPolyline(taskId)
        if (polyline != null &&
            routeOrderValidation(polyline, routeInfo) &&
            pathDistanceValidation(routeInfo, polyline.polylinePath)
        ) {
            updatePartnerLocationInCache(routeInfo, polyline)
            polylineView.renderPolyline(polylineTransformer.transform(polyline))
            return
        }
        getPolylineFromServer(routeInfo)
    }

    private fun routeOrderValidation(data: PolylineData,
                                     routeInfo: LinkedHashMap<String, LatLng>): Boolean {
        return PolylineRouteOrderValidator(data).isValidRoute(routeInfo)
    }

    fun dispose() {
        compositeDisposable.dispose()
    }

    companion object {
        /**
         * Only coordinates are sent. Keys are dropped, and each LatLng becomes a Location holding
         * latitude and longitude strings, in the map's insertion order.
         */
        fun getPolylineRequest(routeInfo:LinkedHashMap<String, LatLng>): PolyLineRequest {
            val list = mutableListOf<Location>()

            routeInfo.forEach {
                list.add(Location(it.value.latitude.toString(),
                        it.value.longitude.toString()))
            }

            return PolyLineRequest(list);
        }
    }
}
