package `in`.calteria.dunzocashpage.contacts

/**
 * Page event carrying the search box's current text; an empty key shows every contact again.
 */
data class SearchEvent(val searchKey: String) : InviteFriendsPageEvent()
