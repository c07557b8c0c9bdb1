/*
 * Starts the loop by moving the model to IN_FLIGHT and dispatching the page fetch, so the first
 * render shows the loading page.
 */
package `in`.calteria.profile.accountDeletionPage.mobius

import com.spotify.mobius.Effects.effects
import com.spotify.mobius.First
import com.spotify.mobius.First.first
import com.spotify.mobius.Init

object AccountDeletionInitLogic : Init<AccountDeletionModel, AccountDeletionEffect> {

  override fun init(model: AccountDeletionModel): First<AccountDeletionModel, AccountDeletionEffect> {
    return first(model.fetchPage(), effects(FetchAccountDeletionPageEffect as AccountDeletionEffect))
  }
}
