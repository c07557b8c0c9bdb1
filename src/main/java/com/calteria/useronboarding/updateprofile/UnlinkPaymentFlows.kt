/*
 * Clears linked-wallet state for three payment flows through CalteriaUtils. unlinkAllPaymentFlows
 * is the only public entry and runs the Paytm, LazyPay and Simpl resets in that order.
 */
package com.calteria.useronboarding.updateprofile

import com.calteria.utils.CalteriaUtils

class UnlinkPaymentFlows {
    companion object {
        const val TAG = "UnlinkPaymentFlows"
    }

    private fun unlinkLazyPayWallet() {
        // The flag is only cleared and saved when a stored LazyPay config exists.
        CalteriaUtils.getLazyPayConfig()?.let {
            it.isLinked = false
            CalteriaUtils.saveLazyPayConfig(it)
        }
    }

    fun unlinkAllPaymentFlows() {
        unlinkPaytmWallet()
        unlinkLazyPayWallet()
        unlinkSimplWallet()
    }

    private fun unlinkPaytmWallet() {
        CalteriaUtils.clearUserSession(false)
    }

    private fun unlinkSimplWallet() {
        CalteriaUtils.resetSessionFlags()
    }
}
