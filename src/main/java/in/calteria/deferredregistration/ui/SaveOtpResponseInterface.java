/*
 * Declares one callback that receives a non-null AuthVerificationResponse from the code that
 * verified the OTP.
 */
package in.calteria.deferredregistration.ui;

import in.calteria.auth.model.AuthVerificationResponse;

import org.jetbrains.annotations.NotNull;

public interface SaveOtpResponseInterface {
    void onOtpSuccessSaveAddressAndSetData(@NotNull AuthVerificationResponse authVerificationResponse);
}
