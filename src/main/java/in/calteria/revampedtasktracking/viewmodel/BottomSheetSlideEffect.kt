/*
 * Effect carrying the sheet's slide offset, half-expanded ratio, optional peek and header heights,
 * and which component is active.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import `in`.calteria.revampedtasktracking.data.remotemodels.MapOrAnimation

data class BottomSheetSlideEffect(
    val activeComponent: MapOrAnimation,
    val slideOffset: Float,
    val halfExpandedRatio: Float,
    val bottomSheetPeekHeight: Int?,
    val bottomSheetHeaderHeight: Int?
) : TaskEffect
