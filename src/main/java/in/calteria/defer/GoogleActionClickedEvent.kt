/*
 * Home-screen defer event carrying the GoogleAction that was clicked.
 */
package `in`.calteria.defer

import `in`.calteria.home.action.GoogleAction

data class GoogleActionClickedEvent(val googleAction: GoogleAction) : HomeScreenDeferEvent()
