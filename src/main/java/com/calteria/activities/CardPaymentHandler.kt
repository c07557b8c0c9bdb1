/*
 * Adapts a three-argument callback to the activity by forwarding every call to handleCardPayment
 * unchanged.
 */
package com.calteria.activities

class CardPaymentHandler(
    private val activity: PaymentsWrapperActivity,
) : (String, String?, Boolean) -> Unit {
    override fun invoke(data: String, extra: String?, flag: Boolean) {
        activity.handleCardPayment(data, extra, flag)
    }
}
