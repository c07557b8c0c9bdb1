/*
 * Pure update for ReferralModel: every event leaves the model unchanged and dispatches exactly one
 * effect carrying the referral code or the share text.
 */
package `in`.calteria.dunzocashpage.referral

import com.spotify.mobius.Next
import com.spotify.mobius.Update

object ReferralLogic : Update<ReferralModel, ReferralCodeEvent, ReferralCodeEffect> {

  override fun update(model: ReferralModel, event: ReferralCodeEvent): Next<ReferralModel, ReferralCodeEffect> {
    // Used as an expression over a sealed class, so a new event subclass will not compile until it
    // gets a branch here.
    val eff = when(event) {
      is CopyReferralCodeEvent -> CopyReferralCodeEffect(model.referralCode)
      is ShareViaWhatsAppEvent -> ShareViaWhatsAppEffect(model.shareMessageText)
      is ShareViaMoreOptionsEvent -> ShareViaMoreOptionsEffect(model.shareMessageText)
    }
    return Next.dispatch<ReferralModel, ReferralCodeEffect>(setOf(eff))
  }
}
