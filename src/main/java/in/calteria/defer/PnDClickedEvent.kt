package `in`.calteria.defer

import `in`.calteria.home.action.PickUpDropAction

/**
 * Click event whose PickUpDropAction the controller keeps until PND login succeeds.
 */
data class PnDClickedEvent(val pndAction: PickUpDropAction) : HomeScreenDeferEvent()
