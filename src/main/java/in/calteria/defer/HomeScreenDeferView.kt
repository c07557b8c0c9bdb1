/*
 * Defines the navigation the controller drives: one login launch plus a destination per flow.
 * Action-taking methods receive the action stored at click time, while the goto methods take
 * nothing. funnelId defaults to null for tab clicks.
 */
package `in`.calteria.defer

import `in`.calteria.deferredregistration.model.LoginFromScreen
import `in`.calteria.home.action.CalteriaMallAction
import `in`.calteria.home.action.GoogleAction
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.PickUpDropAction
import `in`.calteria.home.action.PillionAction

interface HomeScreenDeferView {

    fun openLoginActivity(screen: LoginFromScreen, funnelId: String? = null)
    fun openOtherActivity(othersAction: OthersAction)
    fun openGoogleActionOtherActivity(googleAction: GoogleAction)
    fun openPndActivity(pndAction: PickUpDropAction)
    fun openPillionActivity(pillionAction: PillionAction)
    fun gotoOrders()
    fun gotoCalteriaCash()
    fun gotoMyProfile()
    fun openCalteriaMall(calteriaMallAction: CalteriaMallAction)
}
