/*
 * Root type for effects emitted by the account deletion init and update logic.
 */
package `in`.calteria.profile.accountDeletionPage.mobius

sealed class AccountDeletionEffect
