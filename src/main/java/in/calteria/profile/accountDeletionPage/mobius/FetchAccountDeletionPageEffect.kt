package `in`.calteria.profile.accountDeletionPage.mobius

/**
 * Stateless singleton. The constructor is private, so use INSTANCE.
 */
object FetchAccountDeletionPageEffect : AccountDeletionEffect()
