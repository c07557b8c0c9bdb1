/*
 * A data record of a title, optional subtitle, colour strings, a selection flag and an icon URL.
 * Moshi maps it from snake_case JSON keys, and it travels between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in exactly the
 * same order.
 */
package `in`.calteria.pnd.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class OtpWidgetData(
    val title: String,
    @Json(name = "subtitle")
    val subTitle: String?,
    @Json(name = "title_color")
    val titleColor: String?,
    @Json(name = "subtitle_color")
    val subTitleColor: String?,
    @Json(name = "bg_color")
    val widgetBgColor: String?,
    @Json(name = "selected_state")
    val selectedState: Boolean?,
    @Json(name = "icon_url")
    val iconUrl: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(titleColor)
        parcel.writeString(subTitleColor)
        parcel.writeString(widgetBgColor)
        // A nullable Boolean becomes a presence int and then a value int: null writes just 0, and
        // false writes 1 then 0.
        if (selectedState == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (selectedState) 1 else 0)
        }
        parcel.writeString(iconUrl)
    }

    class Creator : Parcelable.Creator<OtpWidgetData> {
        override fun createFromParcel(parcel: Parcel): OtpWidgetData {
            // title is non-nullable, so a null string read here throws instead of building an
            // object.
            val title = parcel.readString()!!
            val subTitle = parcel.readString()
            val titleColor = parcel.readString()
            val subTitleColor = parcel.readString()
            val widgetBgColor = parcel.readString()
            // The second readInt runs only when the presence int is non-zero, so the reader
            // consumes one or two ints to match the writer.
            val selectedState =
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val iconUrl = parcel.readString()
            return OtpWidgetData(
                title = title,
                subTitle = subTitle,
                titleColor = titleColor,
                subTitleColor = subTitleColor,
                widgetBgColor = widgetBgColor,
                selectedState = selectedState,
                iconUrl = iconUrl,
            )
        }

        override fun newArray(size: Int): Array<OtpWidgetData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OtpWidgetData> = Creator()
    }
}
