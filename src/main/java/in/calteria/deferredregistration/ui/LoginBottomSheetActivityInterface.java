/*
 * Callbacks a login bottom sheet needs from its host: funnel and source page identifiers,
 * finishing with a result code, and opening the OTP, cash or config-sync screen next.
 */
package in.calteria.deferredregistration.ui;

import com.calteria.pojo.profile.LandingPage;
import com.calteria.useronboarding.CalteriaCashDialogScreenData;

import org.jetbrains.annotations.NotNull;

public interface LoginBottomSheetActivityInterface {
    @NotNull
    String funnelId();

    void setResultForActivityAndFinish(int resultCode);

    @NotNull
    String sourcePage();

    void startAppConfigActivityForSyncing(LandingPage landingPage);

    void startCalteriaCashBottomSheet(@NotNull CalteriaCashDialogScreenData calteriaCashDialogScreenData);

    void startOtpVerifyBottomSheet(@NotNull String phoneNumber);
}
