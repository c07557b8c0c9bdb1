/*
 * Turns home-screen taps into login-then-navigate flows. A click event stores its action in state
 * with copy, which leaves the other fields as they are. It then asks the view to open login,
 * tagged with a LoginFromScreen source and the action's funnelId. The matching success event reads
 * that stored action back, opens its destination and resets to BLANK_STATE, while cancel events
 * only reset. For every action-carrying flow the click must come before its success event.
 */
package `in`.calteria.defer

import `in`.calteria.deferredregistration.model.LoginFromScreen

/**
 * state is a public var, so the owner can read or replace it between events, and each success
 * branch relies on it still holding the action from the matching click.
 */
class HomeScreenDeferLoginController(
    private val homeScreenDeferView: HomeScreenDeferView,
    var state: HomeScreeDeferLoginState,
) {

    /**
     * Handles one event per call; each branch both updates state and, except cancels, NoEvent and
     * banner success, makes exactly one view call.
     */
    fun notifyEvent(event: HomeScreenDeferEvent) {
        when (event) {
            is OthersClickedEvent       -> {
                // copy keeps any actions stored by earlier clicks; only othersAction is
                // overwritten, e.g. a PnD click followed by an Others click leaves both fields set
                // until a reset.
                state = state.copy(othersAction = event.othersAction)
                homeScreenDeferView.openLoginActivity(
                    LoginFromScreen.OTHERS,
                    event.othersAction.funnelId
                )
            }
            is GoogleActionClickedEvent -> {
                state = state.copy(googleAction = event.googleAction)
                homeScreenDeferView.openLoginActivity(
                    LoginFromScreen.GOOGLE_ACTION,
                    event.googleAction.funnelId
                )
            }

            is LoginFromOthersSuccessfulEvent       -> {
                // Requires an OthersClickedEvent since the last reset, because a null othersAction
                // makes !! throw NullPointerException; the view call comes before resetState so
                // the action is read before it is cleared.
                homeScreenDeferView.openOtherActivity(state.othersAction!!)
                resetState()
            }

            is LoginFromGoogleActionSuccessfulEvent -> {
                homeScreenDeferView.openGoogleActionOtherActivity(state.googleAction!!)
                resetState()
            }

            is LoginFromOthersCancelledEvent,
            is LoginFromGoogleActionCancelledEvent,
            is LoginFromPndCancelledEvent,
            is LoginFromPillionCancelledEvent,
            is LoginFromOrdersTabCancelledEvent,
            is LoginFromMyProfileTabCancelledEvent,
            is LoginFromCalteriaCashTabCancelledEvent,
            is LoginFromHomeBannerCancelledEvent,
            is LoginFromCalteriaMallActionCancelledEvent,
            -> {
                // Any cancel clears every stored action, including ones saved by clicks from other
                // sources.
                resetState()
            }

            is LoginFromPndSuccessfulEvent          -> {
                // Same precondition as the Others success: pndAction must have been set by a
                // PnDClickedEvent, or !! throws.
                homeScreenDeferView.openPndActivity(state.pndAction!!)
                resetState()
            }

            is PnDClickedEvent                      -> {
                state = state.copy(pndAction = event.pndAction)
                homeScreenDeferView.openLoginActivity(LoginFromScreen.PND, event.pndAction.funnelId)
            }

            is LoginFromHomeBannerSuccessfulEvent   -> {
                // Calls no view method; it only clears state, so homeBannerLoginAction is not read
                // in this branch.
                resetState()
            }

            is HomeBannerClickedEvent               -> {
                state = state.copy(homeBannerLoginAction = event.homeBannerLoginAction)
                homeScreenDeferView.openLoginActivity(
                    LoginFromScreen.HOME_BANNER,
                    event.homeBannerLoginAction.funnelId
                )
            }

            is LoginFromCalteriaMallActionSuccessfulEvent -> {
                homeScreenDeferView.openCalteriaMall(state.calteriaMallAction!!)
                resetState()
            }

            is CalteriaMallClickedEvent -> {
                state = state.copy(calteriaMallAction = event.calteriaMallAction)
                homeScreenDeferView.openLoginActivity(
                    LoginFromScreen.CALTERIA_MALL,
                    event.calteriaMallAction.funnelId
                )
            }

            is PillionClickedEvent                  -> {
                state = state.copy(pillionAction = event.pillionAction)
                homeScreenDeferView.openLoginActivity(
                    LoginFromScreen.PILLION,
                    event.pillionAction.funnelId
                )
            }

            is LoginFromPillionSuccessfulEvent -> {
                homeScreenDeferView.openPillionActivity(state.pillionAction!!)
                resetState()
            }

            is OrdersTabClickedEvent        -> homeScreenDeferView.openLoginActivity(LoginFromScreen.ORDER_LISTING)
            is LoginFromOrdersTabSuccessfulEvent   -> {
                // Orders, cash and profile clicks store nothing and open login with funnelId left
                // at its null default, so their success events only navigate and reset.
                homeScreenDeferView.gotoOrders()
                resetState()
            }

            is CalteriaCashTabClickedEvent     -> homeScreenDeferView.openLoginActivity(LoginFromScreen.CALTERIA_CASH)
            is MyProfileClickedEvent        -> homeScreenDeferView.openLoginActivity(LoginFromScreen.PROFILE)
            is LoginFromCalteriaCashTabSuccessfulEvent -> {
                homeScreenDeferView.gotoCalteriaCash()
                resetState()
            }

            is LoginFromMyProfileSuccessfulEvent    -> {
                homeScreenDeferView.gotoMyProfile()
                resetState()
            }

            is NoEvent                      -> {
            }
        }
    }

    /**
     * Replaces the whole state at once, dropping every stored action rather than just the one for
     * the finished flow.
     */
    private fun resetState() {
        state = HomeScreeDeferLoginState.BLANK_STATE
    }
}
