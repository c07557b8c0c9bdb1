/*
 * Home-screen defer event carrying the CalteriaMallAction that was clicked.
 */
package `in`.calteria.defer

import `in`.calteria.home.action.CalteriaMallAction

data class CalteriaMallClickedEvent(val calteriaMallAction: CalteriaMallAction) : HomeScreenDeferEvent()
