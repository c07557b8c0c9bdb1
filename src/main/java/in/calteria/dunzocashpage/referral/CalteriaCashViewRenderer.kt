/*
 * Draws the view from the model's async state: a loader while in flight, the page on success and
 * an error screen on failure.
 */
package `in`.calteria.dunzocashpage.referral

class CalteriaCashViewRenderer(val view: CalteriaCashView) {

    fun render(model: CalteriaCashPageModel) {
        // Any other state leaves the view untouched, and both end states hide the loader before
        // showing anything.
        when (model.calteriaCashApiAsyncOp) {
            AsyncOp.IN_FLIGHT -> view.showLoading()
            AsyncOp.SUCCESS -> {
                view.hideLoading()
                view.loadCalteriaCashPage(
                    model.statusBarColor,
                    model.calteriaCashCards,
                    model.userType,
                    model.contactsPage
                )
            }
            AsyncOp.FAILURE -> {
                view.hideLoading()
                view.showErrorScreen()
            }
            else -> Unit
        }
    }
}
