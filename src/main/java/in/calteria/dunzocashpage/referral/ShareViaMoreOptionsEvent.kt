package `in`.calteria.dunzocashpage.referral

object ShareViaMoreOptionsEvent : ReferralCodeEvent()
