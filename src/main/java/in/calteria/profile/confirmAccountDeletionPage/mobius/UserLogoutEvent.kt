package `in`.calteria.profile.confirmAccountDeletionPage.mobius

/**
 * Event with no payload, exposed only through its shared INSTANCE.
 */
object UserLogoutEvent : ConfirmAccountDeletionEvent()
