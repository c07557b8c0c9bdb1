/*
 * Data class carrying a share message string as an InviteFriendsPageEffect.
 */
package `in`.calteria.dunzocashpage.contacts

data class InviteFriendsViaWhatsAppEffect(val shareMessage: String) : InviteFriendsPageEffect()
