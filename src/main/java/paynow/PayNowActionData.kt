package paynow

import `in`.core.checkout.model.PayNowConfirmOrderData
import `in`.core.checkout.model.QuickPayInfo

/**
 * The pay now / confirm order button: what it does, its text, quick pay details and whether it
 * is disabled or part of a sampling flow.
 */
interface PayNowActionData {
    val isDisabled: Boolean

    val isSamplingFlowSet: Boolean

    fun quickPayInfo(): QuickPayInfo?

    fun buttonText(): String

    fun actionType(): PayNowConfirmOrderData.ActionType
}
