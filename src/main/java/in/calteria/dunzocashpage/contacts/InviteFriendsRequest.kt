/*
 * Request body with contacts to add, contacts to delete and a reset flag, in the JSON shape shown
 * below.
 */
package `in`.calteria.dunzocashpage.contacts

/**
{
    "additions": [
	    {
	        "name": "...",
	        "phoneNumbers": ["..."]
	    }
	],

    "deletions": [],
    "reset": false
}
 */
data class InviteFriendsRequest(val additions: List<InviteFriendContact>,
                                val deletions : List<InviteFriendContact>,
                                val reset: Boolean) {
    data class InviteFriendContact (val name : String, val phoneNumbers: List<String>)
}
