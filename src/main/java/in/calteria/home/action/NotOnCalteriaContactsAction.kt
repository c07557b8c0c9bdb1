/*
 * Holds the text, optional tooltip data and funnel id for a home screen action, and reports the
 * TYPE constant as its type. It parcels its seven strings in declaration order. The creator reads
 * them back in the same order and rebuilds the action.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class NotOnCalteriaContactsAction(
    val title: String,
    val subtitle: String,
    val tooltipText: String?,
    val tooltipIconUrl: String?,
    val pageTitle: String,
    val shareMessage: String,
    val funnelId: String
) : HomeScreenAction() {

    override fun type() = TYPE

    override fun describeContents() = 0

    /**
     * tooltipText and tooltipIconUrl may be written as null. writeString supports null, and the
     * reader keeps it as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(subtitle)
            writeString(tooltipText)
            writeString(tooltipIconUrl)
            writeString(pageTitle)
            writeString(shareMessage)
            writeString(funnelId)
        }
    }

    companion object {
        const val TYPE = "NOT_ON_CALTERIA_CONTACTS"
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotOnCalteriaContactsAction> {
            // The five non-null fields are read with !!, so a null string in any of those
            // positions throws instead of producing an action.
            override fun createFromParcel(parcel: Parcel): NotOnCalteriaContactsAction = with(parcel) {
                NotOnCalteriaContactsAction(
                    title = readString()!!,
                    subtitle = readString()!!,
                    tooltipText = readString(),
                    tooltipIconUrl = readString(),
                    pageTitle = readString()!!,
                    shareMessage = readString()!!,
                    funnelId = readString()!!
                )
            }

            override fun newArray(size: Int): Array<NotOnCalteriaContactsAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
