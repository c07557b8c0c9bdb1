/*
 * Sealed root type for the side effects the deletion update logic requests.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.mobius

sealed class ConfirmAccountDeletionEffect
