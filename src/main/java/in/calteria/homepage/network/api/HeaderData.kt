/*
 * Describes a header's title image, subtitle, background, ETA, status bar color and theme, and
 * flattens it into a Parcel by hand. writeToParcel and the Creator walk the fields in the same
 * order, and each nullable nested object is preceded by an int marker.
 */
package `in`.calteria.homepage.network.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class HeaderData(
    val titleImage: String? = null,
    val subtitle: SwitchTextData,
    val background: BackgroundSupportData? = null,
    val eta: EtaSupportData? = null,
    val statusBarColor: String?,
    val themeProperties: HeaderThemeProperties?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(titleImage)
        // subtitle is non-null and is written without a marker.
        subtitle.writeToParcel(dest, flags)
        // Marker 0 means the object is absent. Marker 1 is followed by the object's own data, so
        // the reader knows whether to consume it.
        if (background == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            background.writeToParcel(dest, flags)
        }
        if (eta == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            eta.writeToParcel(dest, flags)
        }
        dest.writeString(statusBarColor)
        if (themeProperties == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            themeProperties.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<HeaderData> {
        override fun createFromParcel(source: Parcel): HeaderData {
            // Named arguments are still evaluated in the order written here, so this order must
            // match writeToParcel. Swapping two lines would misread the Parcel.
            return HeaderData(
                titleImage = source.readString(),
                subtitle = SwitchTextData.CREATOR.createFromParcel(source),
                background = if (source.readInt() == 0) null else parcelableCreator<BackgroundSupportData>().createFromParcel(source),
                eta = if (source.readInt() == 0) null else EtaSupportData.CREATOR.createFromParcel(source),
                statusBarColor = source.readString(),
                themeProperties = if (source.readInt() == 0) null else HeaderThemeProperties.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<HeaderData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderData> = Creator()
    }
}
