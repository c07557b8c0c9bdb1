/*
 * Navigation commands for the age verification flow: SDK setup, moving between fragments, opening
 * the final verification activity, and finishing or restarting; idInstructionsFragment takes a
 * document type string.
 */
package in.calteria.revampedageverification.interfaces;

import org.jetbrains.annotations.NotNull;

public interface AgeVerificationFlowViews {

    void initBelraBexSDK();

    void chooseIdFragment();

    void ageVerificationFragment();

    void idInstructionsFragment(@NotNull String type);

    void faceInstructionsFragment();

    void finishAgeVerification();

    void restartAgeVerification();

    void startFinalVerificationActivity();
}
