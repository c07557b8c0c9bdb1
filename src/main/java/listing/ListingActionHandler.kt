package listing

import `in`.calteria.home.action.HomeScreenAction

/**
 * A listing screen that carries out the action of an offer label tapped in its list (opening the
 * offer's product list) when no widget callback takes the tap.
 */
interface ListingActionHandler {

    fun onAction(action: HomeScreenAction)
}
