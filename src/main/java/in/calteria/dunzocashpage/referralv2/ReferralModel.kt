/*
 * Holds the referral code, the share text, whether WhatsApp is available and the two titles. It is
 * Parcelable, so it can be saved and restored with Android state.
 */
package `in`.calteria.dunzocashpage.referralv2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReferralModel(
	val referralCode: String,
	val shareMessageText: String,
	val hasWhatsApp: Boolean,
	val title: String,
	val subtitle:String
) : Parcelable {

	companion object {
		/**
		 * Takes hasWhatsApp before shareMessageText, which is the reverse of the constructor's
		 * order.
		 */
		fun from(
			referralCode: String,
			hasWhatsApp: Boolean,
			shareMessageText: String,
			title:String,
			subtitle:String
		) = ReferralModel(referralCode, shareMessageText, hasWhatsApp,title,subtitle)
	}
}
