/*
 * Sends a HomeSearchAction tagged HOME_SEARCH to the supplied callback on each search icon tap,
 * with no throttling or logging.
 */
package `in`.calteria.homepage.fragment

import `in`.calteria.home.action.HomeSearchAction

class SearchIconClickListener constructor(
    private val onClickAction:(HomeSearchAction)->Unit
): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        onClickAction(HomeSearchAction("HOME_SEARCH"))
    }

}
