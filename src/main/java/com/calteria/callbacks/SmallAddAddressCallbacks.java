package com.calteria.callbacks;

/**
 * Implemented by the screen hosting SmallAddAddressView: told when the user taps Next on a filled,
 * valid address.
 */
public interface SmallAddAddressCallbacks {
    void onNextButtonClicked();
}
