/*
 * Clears the cart database first, then finishes the checkout activity.
 */
package com.calteria.activities

class LeaveStoreAction(
    private val listener: CartItemChangeListener
) : Function0<Unit> {
    override fun invoke() {
        listener.activity.clearCartDb()
        listener.activity.finish()
    }
}
