/*
 * Starts the order details loop: the model passed in goes through fetchOrderDetails, and a single
 * FetchOrderDetailsEffect for its task id is issued, the same pair OrderDetailsLogic issues on a
 * retry.
 */
package `in`.calteria.revampedorderdetails.logic

import com.spotify.mobius.First
import com.spotify.mobius.Init
import `in`.calteria.revampedorderdetails.model.FetchOrderDetailsEffect
import `in`.calteria.revampedorderdetails.model.OrderDetailEffect
import `in`.calteria.revampedorderdetails.model.OrderDetailsModel

object OrderDetailsInitLogic : Init<OrderDetailsModel, OrderDetailEffect> {

    override fun init(model: OrderDetailsModel): First<OrderDetailsModel, OrderDetailEffect> {
        return First.first<OrderDetailsModel, OrderDetailEffect>(
            model.fetchOrderDetails(),
            setOf(FetchOrderDetailsEffect(model.taskId))
        )
    }
}
