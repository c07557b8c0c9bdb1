/*
 * Pay button state that only sets the default pay button label.
 */
package app.listener

import com.calteria.user.R
import payment.cards.PayNowButton

class DefaultPayButtonState : PayButtonState {
    override fun applyTo(payNowButton: PayNowButton) {
        payNowButton.setButtonText(R.string.pay_button_default)
    }
}
