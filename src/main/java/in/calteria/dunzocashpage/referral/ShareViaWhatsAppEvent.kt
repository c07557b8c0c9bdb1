package `in`.calteria.dunzocashpage.referral

object ShareViaWhatsAppEvent : ReferralCodeEvent()
