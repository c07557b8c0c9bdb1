/*
 * Starts the loop by marking the model in flight and emitting one fetch effect, so the page begins
 * loading at once.
 */
package `in`.calteria.profile.accountSettingsPage.mobius

import com.spotify.mobius.Effects
import com.spotify.mobius.First
import com.spotify.mobius.Init

object AccountSettingsInitLogic : Init<AccountSettingsModel, AccountSettingsEffect> {
  override fun init(
    model: AccountSettingsModel
  ): First<AccountSettingsModel, AccountSettingsEffect> {

    return First.first(
      model.fetchPage(), Effects.effects(FetchAccountSettingsPageEffect as AccountSettingsEffect)
    )
  }
}
