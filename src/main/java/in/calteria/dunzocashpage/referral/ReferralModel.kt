/*
 * Parcelable state with referral code, share text, WhatsApp flag and display strings, so it can be
 * saved in a Bundle.
 */
package `in`.calteria.dunzocashpage.referral

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReferralModel(
  val referralCode: String,
  val shareMessageText: String,
  val hasWhatsApp: Boolean,
  val title: String,
  val subtitle: String,
  val bgColor: String
) : Parcelable {
  companion object {
    /**
     * Named arguments keep the mapping right even though from orders its parameters differently
     * from the constructor; bgColor stays a plain String.
     */
    fun from(
      referralCode: String, hasWhatsApp: Boolean,
      shareMessageText: String, title: String,
      subtitle: String, bgColor: String,
    ) = ReferralModel(
      referralCode = referralCode,
      hasWhatsApp = hasWhatsApp,
      shareMessageText = shareMessageText,
      title = title,
      subtitle = subtitle,
      bgColor = bgColor
    )
  }
}
