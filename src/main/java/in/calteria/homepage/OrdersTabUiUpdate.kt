/*
 * Sets the orders tab's red dot, which is visible only when show is true and local storage reports
 * active orders.
 */
package `in`.calteria.homepage

import `in`.calteria.homepage.mainActivity.MainActivity
import androidx.core.view.isVisible
import `in`.calteria.homepage.components.OrdersTabUiData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.applyOrdersTabUi(ordersTabUiData: OrdersTabUiData) {
    // The lookup runs on the IO dispatcher even when show is false.
    val hasActiveOrders = withContext(Dispatchers.IO) {
        orderLocalDS.hasActiveOrders()
    }
    if (ordersTabUiData.show) {
        redDotForActiveTask.isVisible = hasActiveOrders
    } else {
        redDotForActiveTask.isVisible = false
    }
}
