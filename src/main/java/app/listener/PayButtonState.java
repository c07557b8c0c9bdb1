package app.listener;

import payment.cards.PayNowButton;

public interface PayButtonState {

     /**
      * Puts this state on the pay-now button.
      */
     void applyTo(PayNowButton payNowButton);

}
