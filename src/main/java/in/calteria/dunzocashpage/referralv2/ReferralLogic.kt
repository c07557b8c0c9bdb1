/*
 * Maps each referral event to exactly one effect built from the current model. The copy event
 * takes the referral code, and both share events take the share message text. The model is never
 * changed, because Next.dispatch keeps it as it is and only emits the effect.
 */
package `in`.calteria.dunzocashpage.referralv2

import com.spotify.mobius.Next
import com.spotify.mobius.Update

import `in`.calteria.dunzocashpage.referral.CopyReferralCodeEffect
import `in`.calteria.dunzocashpage.referral.CopyReferralCodeEvent
import `in`.calteria.dunzocashpage.referral.ReferralCodeEffect
import `in`.calteria.dunzocashpage.referral.ReferralCodeEvent
import `in`.calteria.dunzocashpage.referral.ShareViaMoreOptionsEffect
import `in`.calteria.dunzocashpage.referral.ShareViaMoreOptionsEvent
import `in`.calteria.dunzocashpage.referral.ShareViaWhatsAppEffect
import `in`.calteria.dunzocashpage.referral.ShareViaWhatsAppEvent

object ReferralLogic : Update<ReferralModel, ReferralCodeEvent, ReferralCodeEffect> {

	override fun update(
		model: ReferralModel,
		event: ReferralCodeEvent
	): Next<ReferralModel, ReferralCodeEffect> {
		// The when has no else branch, so adding a new event subtype without a matching branch
		// here stops compilation.
		val effect = when (event) {
			is CopyReferralCodeEvent -> CopyReferralCodeEffect(model.referralCode)
			is ShareViaWhatsAppEvent -> ShareViaWhatsAppEffect(model.shareMessageText)
			is ShareViaMoreOptionsEvent -> ShareViaMoreOptionsEffect(model.shareMessageText)
		}

		return Next.dispatch(setOf(effect))
	}

}
