/*
 * Holds the banner's title and subtitle text components, each with an optional icon string, read
 * from JSON by Moshi and written to an Android Parcel. An int presence flag comes before each text
 * component, while the icon strings rely on writeString's own null handling. createFromParcel
 * reads in the same order: title, icon, subtitle, icon.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class TopStickySavingBannerWidgetData(
    @Json(name = "title") val title: TextComponent?,
    @Json(name = "title_icon") val titleIcon: String?,
    @Json(name = "subtitle") val subtitle: TextComponent?,
    @Json(name = "subtitle_icon") val subtitleIcon: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<TopStickySavingBannerWidgetData> {

        override fun createFromParcel(parcel: Parcel): TopStickySavingBannerWidgetData {
            // The argument evaluation order matches the write order, and reading one icon string
            // out of place would shift every later value.
            return TopStickySavingBannerWidgetData(
                if (parcel.readInt() != 0) TextComponent.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) TextComponent.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TopStickySavingBannerWidgetData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }

        parcel.writeString(titleIcon)

        if (subtitle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subtitle.writeToParcel(parcel, flags)
        }
        parcel.writeString(subtitleIcon)
    }
}
