/*
 * Turns the landing page API state in AgeVerificationModel into view calls so that at most one of
 * loading, landing page or error page is shown. Each handled state shows its own section and hides
 * the other two.
 */
package `in`.calteria.revampedageverification.renderer

import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.revampedageverification.model.AgeVerificationModel

class AgeVerificationViewRenderer(private val view: AgeVerificationView) {

    fun render(model: AgeVerificationModel) {
        // Any state other than these three leaves the view exactly as the previous render left it.
        when (model.landingPageApiState) {
            AsyncOp.IN_FLIGHT -> {
                view.hideErrorPage()
                view.hideLandingPage()
                view.showLoading()
            }
            AsyncOp.SUCCESS -> {
                view.hideErrorPage()
                view.hideLoading()
                view.showLandingPage()
            }
            AsyncOp.FAILURE -> {
                view.hideLandingPage()
                view.hideLoading()
                view.showErrorPage()
            }
            else -> {
                //do nothing
            }
        }
    }
}
