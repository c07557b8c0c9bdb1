package `in`.calteria.profile.confirmAccountDeletionPage.mobius

/**
 * Carries no state; the private constructor keeps INSTANCE as the only value.
 */
object UserLogoutEffect : ConfirmAccountDeletionEffect()
