/*
 * Immutable state for the invite-friends page, where each transition returns a copy with the fetch
 * status, contact list or search fields changed. A fetch moves fetchContactsAsyncOp from IDLE to
 * IN_FLIGHT, then to SUCCESS with a list (possibly empty) or to FAILURE. Search begins by copying
 * the full contactNames into filteredContacts, narrows that list by a case-insensitive substring
 * match, and ends with dismissSearch clearing both search fields. The model is Parcelable, and its
 * parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package `in`.calteria.dunzocashpage.contacts

import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.dunzocashpage.referral.CalteriaCashResponse

data class InviteFriendsPageModel(val fetchContactsAsyncOp: AsyncOp = AsyncOp.IDLE,
                                  val contactsPageBannerAndTip : CalteriaCashResponse.ContactsPage,
                                  val contactNames: List<NotOnCalteriaContact> = emptyList(),
                                  val startSearch : Boolean = false,
                                  val filteredContacts : List<NotOnCalteriaContact> = emptyList()) : Parcelable {
    /**
     * Reads fields in writeToParcel's order: each list is a count followed by that many contacts,
     * and the boolean comes back from an Int where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        AsyncOp.valueOf(parcel.readString()!!),
        CalteriaCashResponse.ContactsPage.CREATOR.createFromParcel(parcel),
        MutableList(parcel.readInt()) {NotOnCalteriaContact.CREATOR.createFromParcel(parcel)},
        parcel.readInt() != 0,
        MutableList(parcel.readInt()) {NotOnCalteriaContact.CREATOR.createFromParcel(parcel)}) {
    }


    fun fetchingContacts(): InviteFriendsPageModel = copy(fetchContactsAsyncOp = AsyncOp.IN_FLIGHT)

    fun fetchSucceeded(contactsList: List<NotOnCalteriaContact>): InviteFriendsPageModel = copy(fetchContactsAsyncOp = AsyncOp.SUCCESS,
        contactNames = contactsList)

    fun fetchNoContacts():InviteFriendsPageModel = copy(fetchContactsAsyncOp = AsyncOp.SUCCESS, contactNames = emptyList())

    fun fetchFailed(): InviteFriendsPageModel = copy(fetchContactsAsyncOp = AsyncOp.FAILURE)

    fun startSearch() = copy(startSearch = true,filteredContacts = contactNames)

    /**
     * Always filters the full contactNames rather than the current filteredContacts, so each key
     * gives a result of its own regardless of earlier keys.
     */
    fun search(searchKey : String) = copy(filteredContacts = filterContacts(searchKey))

    fun clearFilter() = copy(filteredContacts = contactNames)

    fun dismissSearch() = copy(startSearch = false, filteredContacts = emptyList())

    /**
     * Keeps the contacts whose name contains searchKey, ignoring case, in their original order.
     * For example, the key "an" matches "Anita" and "Rohan" but not "Bob", and an empty key keeps
     * every contact.
     */
    private fun filterContacts(searchKey: String) : List<NotOnCalteriaContact> {
        val list = mutableListOf<NotOnCalteriaContact>()
        contactNames.forEach {
            if(it.name.contains(searchKey,true))
                list.add(it)
        }
        return list
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InviteFriendsPageModel> {
            override fun createFromParcel(parcel: Parcel): InviteFriendsPageModel {
                return InviteFriendsPageModel(parcel)
            }

            override fun newArray(size: Int): Array<InviteFriendsPageModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds a model with only the banner-and-tip data set, so every other field takes its
         * default.
         */
        fun with(contactsPageBannerAndTip: CalteriaCashResponse.ContactsPage) =
            InviteFriendsPageModel(contactsPageBannerAndTip = contactsPageBannerAndTip)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fetchContactsAsyncOp.name)
        contactsPageBannerAndTip.writeToParcel(parcel, 0)
        with(parcel) {
            writeInt(contactNames.size)
            contactNames.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
        with(parcel) {
            writeInt(if (startSearch) 1 else 0)
            writeInt(filteredContacts.size)
            filteredContacts.forEach {
                it.writeToParcel(parcel, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
