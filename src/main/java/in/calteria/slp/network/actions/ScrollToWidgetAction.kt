/*
 * Represents a request to scroll to the widget at index, which JSON carries as widgetIndex under
 * the WIDGET_SCROLL type name. Parceling writes index and then actionType, and CREATOR reads them
 * back in that same order.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(ScrollToWidgetAction.TYPE)
data class ScrollToWidgetAction(
    @SerialName("widgetIndex") val index: Int,
    val actionType: String = TYPE,
) : CalteriaAction() {

    companion object {
        const val TYPE = "WIDGET_SCROLL"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ScrollToWidgetAction?> {

            // Reads the int before the string to match writeToParcel; actionType is asserted
            // non-null because the writer never stores null there.
            override fun createFromParcel(source: Parcel): ScrollToWidgetAction = ScrollToWidgetAction(
                source.readInt(),
                source.readString()!!
            )

            override fun newArray(size: Int): Array<ScrollToWidgetAction?> = arrayOfNulls(size)
        }
    }

    override fun type(): String = TYPE

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(index)
            writeString(actionType)
        }
    }
}
