package app.listener;

import payment.cards.PayNowButton;

public interface PlayerEventListener {

     /**
      * Receives a player event whose only argument is a PayNowButton.
      */
     void onPlayerEvent(PayNowButton payNowButton);

}
