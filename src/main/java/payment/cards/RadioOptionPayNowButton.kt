package payment.cards

import app.ui.binding.RadioOptionBinding

/**
 * A payment method row's pay button: the row's action button carries the label, its trailing text
 * the amount.
 */
class RadioOptionPayNowButton(private val binding: RadioOptionBinding) : PayNowButton {

    override fun setButtonText(textRes: Int) {
        binding.actionButton.setText(textRes)
    }

    override fun setAmountText(amountText: String) {
        binding.trailingText.text = amountText
    }

    override fun disable() {
        binding.actionButton.isEnabled = false
    }
}
