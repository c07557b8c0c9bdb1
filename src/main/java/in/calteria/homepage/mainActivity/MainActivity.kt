/*
 * Sends home-screen UI data to the matching tab updater on the activity's lifecycle coroutine
 * scope. The orders path queries the local order store on the IO dispatcher, then sets the red
 * dot's visibility back on the scope's main-thread context.
 */
package `in`.calteria.homepage.mainActivity

import androidx.lifecycle.lifecycleScope
import com.calteria.utils.setVisibleOrGone
import `in`.calteria.dunzocashpage.referral.CalteriaCashTabBadgeResponse
import `in`.calteria.extensions.setVisibility
import `in`.calteria.homepage.components.OrdersTabUiData
import `in`.calteria.homepage.components.UIData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only the two listed data types trigger an update; any other UIData passes through the when
 * without effect.
 */
fun MainActivity.updateUi(uiData: UIData) {
    lifecycleScope.launch {

        when (uiData) {
            is CalteriaCashTabBadgeResponse -> updateCalteriaCashBadgeUI(uiData)
            is OrdersTabUiData -> updateOrdersTabUI(uiData)
        }
    }
}

fun MainActivity.updateOrdersTabUI(ordersTabUiData: OrdersTabUiData) {
    lifecycleScope.launch {

        val hasActiveOrders = withContext(Dispatchers.IO) {
            orderLocalDS.hasActiveOrders()
        }

        // The dot shows only when show is true and active orders exist; show true with no active
        // orders still hides it.
        if (ordersTabUiData.show) redDotForActiveTask.setVisibleOrGone(hasActiveOrders)
        else redDotForActiveTask.setVisibleOrGone(false)

        // When usingCalteriaDailyConfig() is true, this hides the cash badge whatever the orders data
        // holds.
        if (usingCalteriaDailyConfig()) calteriaCashBadgeLL.setVisibility(false)
    }
}
