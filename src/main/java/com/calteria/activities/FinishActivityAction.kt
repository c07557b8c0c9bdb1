/*
 * A function object that finishes the checkout activity each time it is invoked.
 */
package com.calteria.activities

class FinishActivityAction(private val activity: CheckoutActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
