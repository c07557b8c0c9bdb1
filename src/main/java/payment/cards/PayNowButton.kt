package payment.cards

import androidx.annotation.StringRes

/**
 * The pay button of a payment method row: its label, the amount shown beside it, and whether it
 * can be pressed.
 */
interface PayNowButton {
    fun setButtonText(@StringRes textRes: Int)

    fun setAmountText(amountText: String)

    fun disable()
}
