/*
 * Referral-code effect that carries the message text for a WhatsApp share.
 */
package `in`.calteria.dunzocashpage.referral

data class ShareViaWhatsAppEffect(val shareMessage: String) : ReferralCodeEffect()
