/*
 * Wraps a single ContactsPage so it can travel in a Parcel. Its parcel form is just that
 * ContactsPage's own form, so reading and writing both delegate to it.
 */
package `in`.calteria.dunzocashpage.contacts

import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.dunzocashpage.referral.CalteriaCashResponse

data class InviteFriendsScreenData(val contactsPage: CalteriaCashResponse.ContactsPage) :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InviteFriendsScreenData> {

            override fun createFromParcel(source: Parcel): InviteFriendsScreenData {

                return InviteFriendsScreenData(CalteriaCashResponse.ContactsPage.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<InviteFriendsScreenData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes no extra fields, which is why createFromParcel can pass the parcel straight to the
     * ContactsPage creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        contactsPage.writeToParcel(dest,0)
    }
}
