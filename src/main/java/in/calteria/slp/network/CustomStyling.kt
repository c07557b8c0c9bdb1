/*
 * Carries optional padding, margin, corner radius, background and border settings that
 * kotlinx.serialization decodes and Android passes as a Parcelable. writeToParcel writes an int
 * flag per field, 0 for null and 1 for present, and then the value only when present; Creator
 * reads the flags back in the same order.
 */
package `in`.calteria.slp.network

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomStyling constructor(
    val padding: SpacingStruct?,
    val margin: SpacingStruct?,
    @SerialName("rounded_corner_radius")
    val roundedCorners: Float? = null,
    val background: BackgroundStruct?,
    val border: BorderStruct?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (padding == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            padding.writeToParcel(parcel, flags)
        }
        if (margin == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            margin.writeToParcel(parcel, flags)
        }
        // For example, roundedCorners of 8f writes int 1 then float 8.0, while null writes only
        // int 0 and no float.
        if (roundedCorners == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeFloat(roundedCorners)
        }
        if (background == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            background.writeToParcel(parcel, flags)
        }
        if (border == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            border.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomStyling> = Creator()
    }

    class Creator : Parcelable.Creator<CustomStyling> {
        override fun createFromParcel(parcel: Parcel): CustomStyling {
            // Named arguments run top to bottom, so each readInt takes the next presence flag
            // before its value; this order must match writeToParcel or later fields read the wrong
            // data.
            return CustomStyling(
                padding = if (parcel.readInt() == 0) null else SpacingStruct.CREATOR.createFromParcel(parcel),
                margin = if (parcel.readInt() == 0) null else SpacingStruct.CREATOR.createFromParcel(parcel),
                roundedCorners = if (parcel.readInt() == 0) null else parcel.readFloat(),
                background = if (parcel.readInt() == 0) null else parcelableCreator<BackgroundStruct>().createFromParcel(
                    parcel
                ),
                border = if (parcel.readInt() == 0) null else parcelableCreator<BorderStruct>().createFromParcel(
                    parcel
                ),
            )
        }

        override fun newArray(size: Int): Array<CustomStyling?> {
            return arrayOfNulls(size)
        }
    }
}
