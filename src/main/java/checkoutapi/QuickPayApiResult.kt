package checkoutapi

import `in`.core.checkout.model.QuickPayData

/**
 * Receives the quick-pay fetch result: the quick-pay data, or the failure (its cause may be
 * unknown).
 */
interface QuickPayApiResult {
    fun onSuccess(quickPayData: QuickPayData)

    fun onError(throwable: Throwable?)
}
