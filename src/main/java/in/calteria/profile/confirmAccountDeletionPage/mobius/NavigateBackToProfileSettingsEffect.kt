package `in`.calteria.profile.confirmAccountDeletionPage.mobius

/**
 * Effect with no payload; the private constructor keeps INSTANCE as the only value.
 */
object NavigateBackToProfileSettingsEffect : ConfirmAccountDeletionEffect()
