package `in`.calteria.profile.confirmAccountDeletionPage.mobius

/**
 * Effect with no payload, so a single shared INSTANCE stands for every request.
 */
object OpenDialogForDeleteConfirmation : ConfirmAccountDeletionEffect()
