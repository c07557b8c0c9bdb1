package `in`.calteria.defer

import `in`.calteria.home.action.PillionAction

/**
 * Click event whose PillionAction the controller keeps until login succeeds.
 */
data class PillionClickedEvent(val pillionAction: PillionAction) : HomeScreenDeferEvent()
