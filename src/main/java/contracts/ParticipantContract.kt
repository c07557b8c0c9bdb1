package contracts

import android.net.Uri

/**
 * The user's contacts kept by the app's content provider (table UserContacts): each row holds a
 * contact's number, the matching app user's number, id and name.
 */
object ParticipantContract {

    @JvmField
    val CONTENT_URI: Uri = providerUri("UserContacts")

    /**
     * Selects the contact of one app user; the user id is the one selection argument.
     */
    const val USER_ID_SELECTION = "CALTERIA_USER_ID = ?"

    /**
     * The contract's own selection, added to every participant lookup: it leaves out the rows
     * marked as removed from the phone (IS_VALID_NUMBER 2).
     */
    @JvmStatic
    val selection: String = "(IS_VALID_NUMBER NOT LIKE 2)"
}
