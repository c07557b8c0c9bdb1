/*
 * Root type for events passed to AccountDeletionLogic's update.
 */
package `in`.calteria.profile.accountDeletionPage.mobius

sealed class AccountDeletionEvent
