/*
 * Paired show and hide commands for the loading, error and landing pages of the flow.
 */
package in.calteria.revampedageverification.renderer;

public interface AgeVerificationView {

    void showLoading();

    void hideLoading();

    void showErrorPage();

    void hideErrorPage();

    void showLandingPage();

    void hideLandingPage();
}
