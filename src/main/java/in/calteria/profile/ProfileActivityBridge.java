/*
 * Declares four calls for an OTP flow: opening and popping an OTP fragment with a mobile number
 * and consent, and two parameterless notifications.
 */
package in.calteria.profile;

import org.jetbrains.annotations.NotNull;

public interface ProfileActivityBridge {
    void openOtpFragment(@NotNull String mobileNumber, @NotNull String consent, @NotNull String flowName);

    void popOtpFragmentFragment(@NotNull String mobileNumber, @NotNull String consent, String verificationId, String flowName);

    void notifyActivityThatBottomSheetDismissed();

    void numberVerifiedNotifyToFragment();
}
