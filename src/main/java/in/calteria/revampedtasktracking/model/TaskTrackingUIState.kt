/*
 * Holds the task-tracking screen's map and bottom-sheet flags as an immutable value that is
 * parcelable, so it can be copied on each change and saved into a Bundle. The companion turns a
 * BottomSheetBehavior state constant into a MapState.
 */
package `in`.calteria.revampedtasktracking.model

import android.os.Parcelable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaskTrackingUIState(
    val mapInitialized: Boolean = false,
    val mapRenderedOnce: Boolean = false,
    val mapFirstTimeBoundsSet: Boolean = false,
    val bottomSheetState: Int = BottomSheetBehavior.STATE_HALF_EXPANDED,
    val isBottomSheetSliding: Boolean = false,
    val bottomSheetPeekHeight: Int? = null,
    val bottomSheetHeaderHeight: Int? = null,
    val isTrackEtaCardVisible: Boolean = false
) : Parcelable {

    /**
     * Animation runs only while the sheet is neither being dragged nor settling, so a true
     * isBottomSheetSliding gives false.
     */
    fun shouldPlayAnimation(): Boolean {
        return isBottomSheetSliding.not()
    }

    companion object {
        // A fully expanded sheet collapses the map, a collapsed sheet expands it.
        fun getMapState(
            bottomSheetState: Int
        ): MapState {
            // Any other state, such as dragging, settling or hidden, falls to DEFAULT, the same as
            // half-expanded.
            return when (bottomSheetState) {
                BottomSheetBehavior.STATE_EXPANDED -> MapState.COLLAPSED
                BottomSheetBehavior.STATE_COLLAPSED -> MapState.EXPANDED
                BottomSheetBehavior.STATE_HALF_EXPANDED -> MapState.DEFAULT
                else -> MapState.DEFAULT
            }
        }
    }
}
