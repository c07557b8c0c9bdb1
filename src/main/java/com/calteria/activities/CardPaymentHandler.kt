package com.calteria.activities

import callback.CardPayAction

class CardPaymentHandler(
    private val activity: PaymentsWrapperActivity,
) : CardPayAction<String, String?, Boolean, Unit> {
    /**
     * Forwards all three arguments to the activity unchanged.
     */
    override fun invoke(data: String, extra: String?, flag: Boolean) {
        activity.handleCardPayment(data, extra, flag)
    }
}
