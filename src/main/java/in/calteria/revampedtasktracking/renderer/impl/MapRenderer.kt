/*
 * Owns the map container view: it adds the map fragment, sizes the container from the bottom
 * sheet's slide offset, toggles its visibility, and forwards refresh, recenter and partner-update
 * calls. Those calls go to whichever fragment MapFragmentInitializer holds, and navSDKEnabled is
 * checked on every call to choose between the nav-SDK fragment and the polyline fragment. A null
 * fragment turns the call into a no-op. Every layout change of the container is reported as a
 * MapLayoutHeightChangedEvent.
 */
package `in`.calteria.revampedtasktracking.renderer.impl

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import `in`.calteria.revampedtasktracking.helper.MapFragmentInitializer
import `in`.calteria.revampedtasktracking.interfaces.MapEventsListener
import `in`.calteria.revampedtasktracking.model.MapData
import `in`.calteria.revampedtasktracking.viewmodel.MapLayoutHeightChangedEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskEvent
import `in`.calteria.revampedtasktracking.viewmodel.TaskTrackingAnalyticsEvent
import `in`.calteria.store.base.EventDispatcher
import timber.log.Timber

class MapRenderer(
    supportFragmentManager: FragmentManager,
    val mapContainer: FrameLayout,
    taskId: String,
    source: String,
    private val eventDispatcher: EventDispatcher<TaskEvent>,
    mapEventsListener: MapEventsListener
) {
    private val mapInit = MapFragmentInitializer(
        supportFragmentManager,
        taskId,
        source,
        mapEventsListener
    )

    /**
     * Above a 0.7 offset the ratio is pinned at 0.45. Below it the ratio is 1 minus the offset,
     * floored at 0.45, so an offset of 0.2 gives 0.8 and 0.6 gives 0.45.
     */
    private fun getHeightMultiplier(slideOffset: Float): Float {
        Timber.i("Map height $slideOffset")
        return when {
            slideOffset > SLIDE_OFFSET_MAXIMUM_THRESHOLD -> MINIMUM_MAP_HEIGHT_RATIO
            else -> maxOf((1 - slideOffset), MINIMUM_MAP_HEIGHT_RATIO)
        }
    }

    /**
     * The analytics event is posted on every call, including calls with null data that only make
     * the container visible.
     */
    fun showMap(mapData: MapData?, shouldRefresh: Boolean) {
        mapData?.let {
            refresh(it, shouldRefresh)
        }
        mapContainer.visibility = View.VISIBLE
        eventDispatcher.postEvent(TaskTrackingAnalyticsEvent("map_viewed", null))
    }

    /**
     * The base is the parent's current height, not the device screen. For example, a 2000 px
     * parent with placeholder 300, container 100 and offset 0.2 gives (2000 - 300) * 0.8 = 1360,
     * plus 100, for a height of 1460. If either extra height is null, the full 2000 is scaled
     * instead.
     */
    fun setHeight(
        slideOffset: Float,
        placeholderHeight: Int?,
        mapContainerHeight: Int?,
    ) {
        val layoutParams = mapContainer.layoutParams
        val parentView = mapContainer.parent as ViewGroup
        val screenHeight = parentView.height
        Timber.i("Map height screen height $screenHeight")

        // Only subtract the placeholder when both heights are known
        val referenceHeight = placeholderHeight?.let { placeholder ->
            mapContainerHeight?.let {
                (screenHeight - placeholder)
            } ?: screenHeight
        } ?: screenHeight
        val heightMultiplier = getHeightMultiplier(slideOffset)
        layoutParams.height =
            ((referenceHeight * heightMultiplier).toInt()) + (mapContainerHeight ?: 0)
        mapContainer.layoutParams = layoutParams

        Timber.i("Map height multiplier $heightMultiplier")
        Timber.i("Map height container $placeholderHeight $mapContainerHeight")
        Timber.i("Map height final ${layoutParams.height}")
    }

    /**
     * Without shouldRefresh nothing is forwarded, whatever mapData holds.
     */
    fun refresh(mapData: MapData? = null, shouldRefresh: Boolean) {
        Timber.i("Refresh")
        if (shouldRefresh) {
            if (mapInit.navSDKEnabled) {
                mapInit.mapNavSDKFragment?.refreshMap(mapData)
            } else {
                mapInit.mapPolylineFragment?.refreshMap(mapData)
            }
        }
    }

    /**
     * Partner updates are handled only by the polyline fragment; with the nav SDK enabled these
     * calls do nothing.
     */
    fun registerPartnerUpdates(runnerId: String, pusherChannelName: String) {
        if (!mapInit.navSDKEnabled) {
            mapInit.mapPolylineFragment?.registerPartnerUpdates(runnerId, pusherChannelName)
        }
    }

    fun unregisterPartnerUpdates() {
        if (!mapInit.navSDKEnabled) {
            mapInit.mapPolylineFragment?.unregisterPartnerUpdates()
        }
    }

    /**
     * The listener fires on every layout pass of the container, including passes caused by
     * setHeight itself.
     */
    fun initialize() {
        mapInit.addMapFragment()
        mapContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            Timber.i("Map height layout changed")
            eventDispatcher.postEvent(MapLayoutHeightChangedEvent)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the container's space in the layout while the animation
     * covers it.
     */
    fun hideMap() {
        mapContainer.visibility = View.INVISIBLE
    }

    fun recenterMap() {
        if (mapInit.navSDKEnabled) {
            mapInit.mapNavSDKFragment?.recenterMap()
        } else {
            mapInit.mapPolylineFragment?.recenterMap()
        }
    }

    companion object {
        private const val MINIMUM_MAP_HEIGHT_RATIO = 0.45f
        private const val SLIDE_OFFSET_MAXIMUM_THRESHOLD = 0.7
    }
}
