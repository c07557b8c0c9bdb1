package `in`.calteria.defer

import `in`.calteria.home.action.OthersAction

/**
 * Click event whose OthersAction the controller keeps until login succeeds.
 */
data class OthersClickedEvent(val othersAction: OthersAction) : HomeScreenDeferEvent()
