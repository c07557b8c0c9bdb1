/*
 * Immutable record of pending home-screen actions and tab choices, with every field null until
 * set. Each helper returns a copy with one field replaced, so calls chain from BLANK_STATE and
 * keep the earlier fields. For example, BLANK_STATE.ordersTabState().myProfileState() has
 * ordersTab and myProfile true and every action null.
 */
package `in`.calteria.defer

import `in`.calteria.home.action.CalteriaMallAction
import `in`.calteria.home.action.GoogleAction
import `in`.calteria.home.action.HomeBannerLoginAction
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.PickUpDropAction
import `in`.calteria.home.action.PillionAction

data class HomeScreeDeferLoginState(
  val othersAction: OthersAction? = null,
  val googleAction: GoogleAction? = null,
  val pndAction: PickUpDropAction? = null,
  val pillionAction: PillionAction? = null,
  val homeBannerLoginAction: HomeBannerLoginAction? = null,
  val calteriaMallAction: CalteriaMallAction? = null,
  val ordersTab: Boolean? = null,
  val calteriaCashTab: Boolean? = null,
  val myProfile: Boolean? = null
) {
  fun calteriaMallActionState(calteriaMallAction: CalteriaMallAction) = copy(calteriaMallAction = calteriaMallAction)
  fun othersActionState(othersAction: OthersAction) = copy(othersAction = othersAction)
  fun pillionActionState(pillionAction: PillionAction) = copy(pillionAction = pillionAction)
  fun pndActionState(pndAction: PickUpDropAction) = copy(pndAction = pndAction)
  fun calteriaCashState() = copy(calteriaCashTab = true)
  fun myProfileState() = copy(myProfile = true)
  fun ordersTabState() = copy(ordersTab = true)

  companion object {
    // A shared all-null starting point; copy leaves it unchanged, so one instance serves every
    // chain.
    val BLANK_STATE = HomeScreeDeferLoginState()
  }

}
