/*
 * Holds the immutable state of the cash page: the fetch status, an optional location, the terms
 * and contacts pages, the widget cards, the status bar colour and the user type. Each transition
 * (fetching, fetchSucceeded, fetchFailed) returns a modified copy and leaves the original
 * unchanged. writeToParcel and CREATOR must keep the same field order, because the parcel carries
 * no field names.
 */
package `in`.calteria.dunzocashpage.referral

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.pillion.base.NeoLocation

data class CalteriaCashPageModel(
    val calteriaCashApiAsyncOp: AsyncOp,
    val location: NeoLocation? = null,
    val pageTitle: String? = null,
    val tncPage: CalteriaCashResponse.TnCPage? = null,
    val contactsPage: CalteriaCashResponse.ContactsPage? = null,
    val calteriaCashCards: List<CalteriaCashPageWidget> = emptyList(),
    val statusBarColor: String,
    val userType: String,
) : Parcelable {
    companion object {
        /**
         * The starting state, with a white status bar and "NON_PILLION" as the user type.
         * fetchSucceeded falls back to this colour.
         */
        val IDLE = CalteriaCashPageModel(
            AsyncOp.IDLE,
            statusBarColor = "#FFFFFF",
            userType = "NON_PILLION"
        )

        /**
         * Builds from IDLE, so every field except location takes its default value.
         */
        fun withCoordinates(location: NeoLocation) =
            IDLE.copy(location = location)

        @JvmField
        val CREATOR: Parcelable.Creator<CalteriaCashPageModel> = object : Parcelable.Creator<CalteriaCashPageModel> {
            override fun createFromParcel(parcel: Parcel): CalteriaCashPageModel {
                // Reads fields in the exact order writeToParcel wrote them. A flag of 0 yields
                // null; otherwise the nested creator reads the object from the same parcel
                // position.
                return CalteriaCashPageModel(
                    AsyncOp.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else NeoLocation.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else CalteriaCashResponse.TnCPage.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CalteriaCashResponse.ContactsPage.CREATOR.createFromParcel(parcel),
                    ArrayList<CalteriaCashPageWidget>().apply {
                        // The count written before the cards sets how many widgets to read. A null
                        // entry fails the non-null assertion.
                        repeat(parcel.readInt()) {
                            add(parcel.readParcelable(CalteriaCashPageModel::class.java.classLoader)!!)
                        }
                    },
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<CalteriaCashPageModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The header value becomes statusBarColor, not pageTitle. For example, a null header gives
     * "#FFFFFF". Leaving out contactsPage clears any existing one, while location, pageTitle and
     * tncPage are kept.
     */
    fun fetchSucceeded(
        header: String?,
        calteriaCashCards: List<CalteriaCashPageWidget>,
        userType: String,
        contactsPage: CalteriaCashResponse.ContactsPage? = null,
    ): CalteriaCashPageModel = copy(
        calteriaCashApiAsyncOp = AsyncOp.SUCCESS,
        calteriaCashCards = calteriaCashCards,
        contactsPage = contactsPage,
        statusBarColor = header ?: IDLE.statusBarColor,
        userType = userType
    )

    /**
     * Only the status changes, so previously loaded cards stay in the state.
     */
    fun fetchFailed(): CalteriaCashPageModel = copy(
        calteriaCashApiAsyncOp = AsyncOp.FAILURE,
    )

    fun fetching(): CalteriaCashPageModel = copy(
        calteriaCashApiAsyncOp = AsyncOp.IN_FLIGHT,
    )

    override fun describeContents(): Int {
        return 0
    }

    // Nullable parcelable fields are preceded by a presence flag (0 = absent, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(calteriaCashApiAsyncOp.name)
        if (location == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            location.writeToParcel(parcel, flags)
        }
        // No presence flag is needed here because writeString accepts null.
        parcel.writeString(pageTitle)
        if (tncPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tncPage.writeToParcel(parcel, flags)
        }
        if (contactsPage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contactsPage.writeToParcel(parcel, flags)
        }
        // The size goes first so the reader knows how many entries to expect.
        parcel.writeInt(calteriaCashCards.size)
        calteriaCashCards.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeString(statusBarColor)
        parcel.writeString(userType)
    }

}
