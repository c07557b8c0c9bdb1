/*
 * Handles RemoveCouponCodeEffect by clearing the stored coupon id and code in the global cart
 * database, then emitting CouponCodeRemovedEvent tagged with the checkout request id.
 */
package `in`.calteria.checkout.components.effects

import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.CouponCodeRemovedEvent
import `in`.calteria.checkout.components.RemoveCouponCodeEffect
import `in`.calteria.checkout.util.CheckoutExtras
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class SaveCouponStateHandler(
    private val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
    private val checkoutExtras: CheckoutExtras
) : (RemoveCouponCodeEffect) -> ObservableSource<CheckoutEvent> by {
    /**
     * fromCallable delays the database write until subscription, then emits one event and
     * completes. If the update throws, the subscriber gets the error and no event.
     */
    Observable.fromCallable<CheckoutEvent> {
        globalCartDatabaseWrapper.updateCouponIdAndCode(null, null)
        CouponCodeRemovedEvent(checkoutExtras.requestId)
    }
}
