/*
 * Routes each referral effect to the user-action object by its runtime subtype. A copy effect
 * copies the referral code to the clipboard, and the two share effects pass the share message
 * either to WhatsApp or to the wider share options. All three consumers run on the UI scheduler
 * and send no events back into the loop.
 */
package `in`.calteria.dunzocashpage.referral.effecthandlers

import com.spotify.mobius.rx2.RxMobius

import `in`.calteria.dunzocashpage.referral.CopyReferralCodeEffect
import `in`.calteria.dunzocashpage.referral.ReferralCodeEffect
import `in`.calteria.dunzocashpage.referral.ReferralCodeEvent
import `in`.calteria.dunzocashpage.referral.ShareViaMoreOptionsEffect
import `in`.calteria.dunzocashpage.referral.ShareViaWhatsAppEffect
import `in`.calteria.pillion.architecture.SchedulersProvider

object ReferralEffectHandler {

	fun create(
		referralCodeUserAction: ReferralCodeUserAction,
		schedulersProvider: SchedulersProvider
	) =
		RxMobius.subtypeEffectHandler<ReferralCodeEffect, ReferralCodeEvent>()
			.addConsumer(
				CopyReferralCodeEffect::class.java,
				{ effect -> referralCodeUserAction.copyToClipboard(effect.referralCode) },
				schedulersProvider.ui
			)
			.addConsumer(
				ShareViaWhatsAppEffect::class.java,
				{ effect -> referralCodeUserAction.shareViaWhatsApp(effect.shareMessage) },
				schedulersProvider.ui
			)
			.addConsumer(
				ShareViaMoreOptionsEffect::class.java,
				{ effect -> referralCodeUserAction.shareViaMoreOptions(effect.shareMessage) },
				schedulersProvider.ui
			).build()
}
