package callbacks

/**
 * What the Paytm balance check asks of its screen: show or clear loading, drop the Paytm session,
 * report an error, confirm the payment, verify the user, pay, or add money when the balance is
 * short.
 */
interface BalanceCallback {

    fun showLoading()

    fun clearSession()

    fun clearPollingInfo()

    /**
     * error is the server's error type, or null when none was given.
     */
    fun onError(error: String?)

    fun requestConfirmation(onConfirm: () -> Unit)

    fun showVerificationDialog()

    fun submitWithLoading()

    fun openAddFundFlow()
}
