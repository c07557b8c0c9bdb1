/*
 * Routes a UIData update by its concrete type: cash tab badge responses refresh the badge, and
 * orders tab data refreshes the orders tab.
 */
package `in`.calteria.homepage

import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.homepage.mainActivity.updateOrdersTabUI
import `in`.calteria.dunzocashpage.referral.CalteriaCashTabBadgeResponse
import `in`.calteria.homepage.components.OrdersTabUiData
import `in`.calteria.homepage.components.UIData

internal fun MainActivity.applyUiData(uiData: UIData) {
    // Any other UIData subtype matches no branch and is ignored.
    when (uiData) {
        is CalteriaCashTabBadgeResponse -> {
            updateCalteriaCashBadgeUI(uiData)
        }
        is OrdersTabUiData -> {
            updateOrdersTabUI(uiData)
        }
    }
}
