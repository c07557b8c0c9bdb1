/*
 * Declares the callbacks for a phone-number input flow: checkbox toggles, viewTCClicked, field
 * focus, skip, submit with an ErrorListener for failures, environment change and back press.
 */
package com.calteria.useronboarding.fragments;

import org.jetbrains.annotations.NotNull;

public interface BottomPhoneNumberCallbacks {
    void checkBoxClicked(boolean isChecked);

    void viewTCClicked();

    void editTextHasFocus(@NotNull String phoneNumber);

    void skipButtonClicked();

    void buttonClicked(@NotNull String phoneNumber, @NotNull ErrorListener errorListener);

    void changeEnvironment();

    void callSuperOnBackPress();
}
