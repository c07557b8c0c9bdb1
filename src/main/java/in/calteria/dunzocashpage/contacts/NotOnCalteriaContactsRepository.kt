package `in`.calteria.dunzocashpage.contacts

import android.provider.ContactsContract
import com.calteria.activities.ChatApplication
import io.reactivex.Single

/**
 * Sends the phone's contacts to the server as a full list (reset, nothing deleted) and answers
 * with the names of those who are not on the app yet.
 */
class NotOnCalteriaContactsRepository(private val inviteFriendsApi: InviteFriendsApi) : InviteFriendsRepository {

    override fun fetchNotOnCalteriaContacts(): Single<List<NotOnCalteriaContact>> =
        Single.fromCallable { readPhoneContacts() }
            .flatMap { contacts ->
                inviteFriendsApi.fetchNotOnCalteriaContacts(InviteFriendsRequest(contacts, emptyList(), true))
            }
            .map { response -> response.names.map { NotOnCalteriaContact(it) } }

    /**
     * Every contact with at least one phone number, its numbers in the order the phone lists them.
     * Without the contacts permission the query throws, and the caller gets that as an error.
     */
    private fun readPhoneContacts(): List<InviteFriendsRequest.InviteFriendContact> {
        val numbersByName = LinkedHashMap<String, MutableList<String>>()
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        ChatApplication.appContext.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getString(0) ?: continue
                val number = cursor.getString(1) ?: continue
                numbersByName.getOrPut(name) { mutableListOf() }.add(number)
            }
        }
        return numbersByName.map { (name, numbers) -> InviteFriendsRequest.InviteFriendContact(name, numbers) }
    }
}
