/*
 * Attaches one map fragment to the cl_root_view container, picking CalteriaConsumerMapFragment or
 * BririFenFragment by a config flag that is read once at construction. Each path first looks up a
 * fragment already registered under its tag, such as one restored after recreation, and creates
 * one only if none is found. It then gives that fragment the shared MapEventsListener and adds it
 * only when it is not already added. addMapFragment is the entry point, and it assigns only the
 * matching property.
 */
package `in`.calteria.revampedtasktracking.helper

import com.calteria.user.R
import androidx.fragment.app.FragmentManager

import com.calteria.preferences.ConfigPreferences

import `in`.calteria.navSDK.CalteriaConsumerMapFragment
import `in`.calteria.revampedtasktracking.interfaces.MapEventsListener

import bririfen.BririFenFragment

import logging.AppLogger

class MapFragmentInitializer(
    private val supportFragmentManager: FragmentManager,
    private val taskId: String,
    private val source: String,
    private val mapEventsListener: MapEventsListener
) {

    var mapNavSDKFragment: CalteriaConsumerMapFragment? = null
    var mapPolylineFragment: BririFenFragment? = null

    /**
     * Read once, so a later change to the preference does not switch fragments for this instance.
     */
    val navSDKEnabled: Boolean = ConfigPreferences.isNavSdkEnabled()

    /**
     * commit() schedules the add instead of running it at once, so the fragment may not be
     * attached when this method returns.
     */
    private fun addNavSDKFragment(mapFragment: CalteriaConsumerMapFragment) {
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.cl_root_view,
                mapFragment,
                CALTERIA_TRACKING_MAP_FRAGMENT
            ).commit()
    }

    private fun addNavSDKFragmentIfNotAdded() {
        mapNavSDKFragment = supportFragmentManager.findFragmentByTag(CALTERIA_TRACKING_MAP_FRAGMENT)
                as CalteriaConsumerMapFragment?
            ?: CalteriaConsumerMapFragment.newInstance(taskId, false)
        mapNavSDKFragment?.run {
            // Set even on a reused fragment, so it reports to this instance's listener.
            this.mapEventsListener = this@MapFragmentInitializer.mapEventsListener
            if (!isAdded) {
                addNavSDKFragment(this)
            }
        }
    }

    private fun addPolylineFragment(mapFragment: BririFenFragment) {
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.cl_root_view,
                mapFragment,
                PARTNER_TRACKER_FRAGMENT_TAG
            ).commit()
    }

    private fun addPolylineFragmentIfNotAdded() {
        // Any failure in the lookup, the creation or the transaction is only logged, which can
        // leave no polyline map attached.
        try {
            mapPolylineFragment = supportFragmentManager.findFragmentByTag(PARTNER_TRACKER_FRAGMENT_TAG)
                    as BririFenFragment?
                ?: BririFenFragment.newInstance(taskId, source)
            mapPolylineFragment?.run {
                setMapMovable(true)
                setMapEventsListener(this@MapFragmentInitializer.mapEventsListener)
                if (!isAdded) {
                    addPolylineFragment(this)
                }
            }
        } catch (e: Exception) {
            AppLogger.e(e)
        }
    }

    fun addMapFragment() {
        if (navSDKEnabled) {
            addNavSDKFragmentIfNotAdded()
        } else {
            addPolylineFragmentIfNotAdded()
        }
    }

    private companion object {
        const val PARTNER_TRACKER_FRAGMENT_TAG = "BririFenFragment"
        const val CALTERIA_TRACKING_MAP_FRAGMENT = "CalteriaConsumerMapFrgment"
    }
}
