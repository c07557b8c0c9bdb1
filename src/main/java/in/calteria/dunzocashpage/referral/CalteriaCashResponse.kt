/*
 * Models the referral cash page response read by Moshi, where the JSON key "cards" fills
 * calteriaCashCards, alongside a terms page and an optional contacts page. ContactsPage, TnCPage
 * and TnCItem implement Parcelable by hand so each can be passed on its own; the outer response
 * does not. Every writeToParcel emits fields in a fixed sequence that its CREATOR reads back in
 * the same sequence, so adding or reordering a field means changing both sides together.
 */
package `in`.calteria.dunzocashpage.referral

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CalteriaCashResponse(
    val pageTitle: String,
    val tncPage: TnCPage,
    val contactsPage: ContactsPage?,
    @Json(name = "cards")
    val calteriaCashCards: List<CalteriaCashPageWidget>
) {
    data class ContactsPage(
        val title: String,
        val subtitle: String,
        val tooltipText: String?,
        val tooltipIconUrl: String?,
        val pageTitle: String,
        val shareMessage: String
    ) : Parcelable {
        /**
         * Writes the six strings in declaration order; the two tooltip fields may be null, and the
         * matching reads then return null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(subtitle)
            parcel.writeString(tooltipText)
            parcel.writeString(tooltipIconUrl)
            parcel.writeString(pageTitle)
            parcel.writeString(shareMessage)
        }

        /**
         * Returns 0 because no field carries a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ContactsPage> {
            override fun createFromParcel(parcel: Parcel): ContactsPage {
                // Reads strings in the order they were written; the !! on the four required fields
                // throws NullPointerException if the parcel holds null there or is misaligned.
                return ContactsPage(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ContactsPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class TnCPage(
        val title: String,
        val buttonTitle: String,
        val detailedTncUrl: String,
        val detailedTncText: String,
        val list: List<TnCItem>
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(buttonTitle)
            parcel.writeString(detailedTncUrl)
            parcel.writeString(detailedTncText)
            // Items are written as a count followed by each item's fields, without null markers
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<TnCPage> {
            override fun createFromParcel(parcel: Parcel): TnCPage {
                val title = parcel.readString()!!
                val buttonTitle = parcel.readString()!!
                val detailedTncUrl = parcel.readString()!!
                val detailedTncText = parcel.readString()!!
                // For two items the parcel holds 2, then iconUrl, text, iconUrl, text; each
                // TnCItem is rebuilt through its CREATOR directly, matching the direct
                // item.writeToParcel calls that store no class name.
                val size = parcel.readInt()
                val list = ArrayList<TnCItem>(size)
                for (i in 0 until size) {
                    list.add(TnCItem.CREATOR.createFromParcel(parcel))
                }
                return TnCPage(title, buttonTitle, detailedTncUrl, detailedTncText, list)
            }

            override fun newArray(size: Int): Array<TnCPage?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Two required strings per item, read back with !! in the order they are written.
         */
        data class TnCItem(val iconUrl: String, val text: String) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(iconUrl)
                parcel.writeString(text)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<TnCItem> {
                override fun createFromParcel(parcel: Parcel): TnCItem {
                    return TnCItem(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<TnCItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
