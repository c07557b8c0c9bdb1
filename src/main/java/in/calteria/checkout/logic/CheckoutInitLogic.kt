/*
 * Builds the first Mobius model and effect for checkout. It first sets the task id: a new one from
 * taskInterface in repeat mode, or otherwise the task reference id plus the coupon id and code
 * kept in globalCartDatabaseWrapper. A sampling screen then gets model.callApi() with an ApiEffect
 * built from that model, while any other screen gets fetchCartItems() with an InitFetchCartItems
 * effect.
 */
package `in`.calteria.checkout.logic

import com.spotify.mobius.Effects.effects
import com.spotify.mobius.First
import com.spotify.mobius.Init
import `in`.calteria.checkout.components.ApiEffect
import `in`.calteria.checkout.components.CheckoutEffect
import `in`.calteria.checkout.components.InitFetchCartItems
import `in`.calteria.checkout.components.state.CheckoutModel
import `in`.calteria.checkout.util.CheckoutExtras
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import com.calteria.utils.AppPreferences

class CheckoutInitLogic(
    val checkoutExtras: CheckoutExtras,
    val preferences: AppPreferences,
    val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
    val taskInterface: TaskInterface
) : Init<CheckoutModel, CheckoutEffect> {

    private fun initialModel(model: CheckoutModel): CheckoutModel{
        // In repeat mode the coupon id and code stay as they came in the model. Only the task id
        // is replaced.
        return if(model.isInRepeatMode())
            model.taskId(taskInterface.provideNewTaskId())
        else {
            val taskId = globalCartDatabaseWrapper.taskReferenceId
            val couponId = globalCartDatabaseWrapper.couponId
            val couponCode = globalCartDatabaseWrapper.couponCode

            model
                .taskId(taskId)
                .couponId(couponId)
                .couponCode(couponCode)
        }
    }
    override fun init(model: CheckoutModel): First<CheckoutModel, CheckoutEffect> {
        return if (model.screenData.isSampling) {
            val initialModel = initialModel(model)
            // The request is built from the model returned by initialModel, so it already carries
            // the task id set above.
            val apiRequest = initialModel.getApiRequest(checkoutExtras.requestId, preferences)
            First.first(
                initialModel.callApi(),
                effects<CheckoutEffect, CheckoutEffect>(ApiEffect(apiRequest))
            )
        } else {
            val initialModel = initialModel(model)
            First.first(
                initialModel.fetchCartItems(), effects<CheckoutEffect, CheckoutEffect>(
                    InitFetchCartItems(
                        initialModel.screenData.dzid,
                        initialModel.screenData.taskSession.subTag
                    )
                )
            )
        }
    }
}
