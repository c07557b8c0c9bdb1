package `in`.calteria.homepage.usecase

/**
 * The view state of location blocker
 * */
sealed class LocationBlockerViewState {
    /**
     * These objects carry no data, so each state is a single shared instance.
     */
    object UpdateViewAndShowBottomSheet : LocationBlockerViewState()
    object FetchLocationAndRefreshHomepage : LocationBlockerViewState()
    object HideBottomSheet : LocationBlockerViewState()
}
