package `in`.calteria.homepage.components

import `in`.calteria.home.StaleCartBottomSheetStatus

/**
 * HomeEvent wrapping one StaleCartBottomSheetStatus value for the stale cart bottom sheet.
 */
data class UpdateStaleCartBottomSheetStatus(
    val staleCartBottomSheetStatus: StaleCartBottomSheetStatus
) : HomeEvent
