package listeners

/**
 * Hears the payment verification dialog's buttons and its back press.
 */
interface PaymentActionListener {
    fun onContinueClicked()

    fun onCancelClicked()

    fun onBackPressed()
}
