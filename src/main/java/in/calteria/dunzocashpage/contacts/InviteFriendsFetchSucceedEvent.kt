/*
 * An InviteFriendsPageEvent carrying a list of NotOnCalteriaContact values.
 */
package `in`.calteria.dunzocashpage.contacts

data class InviteFriendsFetchSucceedEvent(val contacts: List<NotOnCalteriaContact>) : InviteFriendsPageEvent()
