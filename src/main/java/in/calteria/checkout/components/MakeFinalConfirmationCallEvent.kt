package `in`.calteria.checkout.components

import com.calteria.pojo.Addresses

import `in`.calteria.home.action.HomeScreenAction

/**
 * Event dispatched to make the final confirmation API call.
 * @param requestId the request id to confirm.
 * @param firstAddress optional first address of the selected delivery group.
 * @param lastAddress optional last address of the selected delivery group.
 * @param nextAction optional [HomeScreenAction] to follow on success.
 */
data class MakeFinalConfirmationCallEvent(
    override val requestId: String,
    val firstAddress: Addresses? = null,
    val lastAddress: Addresses? = null,
    val nextAction: HomeScreenAction? = null,
) : BaseApiCallEvent(), CheckoutEvent
