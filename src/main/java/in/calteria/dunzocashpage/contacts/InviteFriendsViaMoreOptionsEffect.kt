/*
 * An InviteFriendsPageEffect carrying the message text to share.
 */
package `in`.calteria.dunzocashpage.contacts

data class InviteFriendsViaMoreOptionsEffect(val shareMessage : String) : InviteFriendsPageEffect()
