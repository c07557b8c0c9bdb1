/*
 * Action that only reopens the location chooser on the checkout activity.
 */
package com.calteria.activities

class ReloadCheckoutAction(
    private val activity: CheckoutActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.openLocationChooser()
    }
}
