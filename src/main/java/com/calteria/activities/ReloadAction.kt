/*
 * A function object that reloads the final order confirmation each time it is invoked.
 */
package com.calteria.activities

class ReloadAction(private val activity: CheckoutActivity) : () -> Unit {
    override fun invoke() {
        activity.fetchFinalConfirmation()
    }
}
