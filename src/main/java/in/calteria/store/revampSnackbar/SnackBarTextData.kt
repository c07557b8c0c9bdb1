/*
 * Holds snackbar text pieces and icon values, filled by Gson through the serialized names and
 * passed between components as a Parcelable. writeToParcel and createFromParcel must stay in step.
 * The three SpanText fields each go in as an int presence flag followed by the object's own
 * fields. After them come the three strings.
 */
package `in`.calteria.store.revampSnackbar

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName

data class SnackBarTextData(
    @SerializedName("prefixTextObj") val prefixTextObj: SpanText?,
    @SerializedName("amountObj") val amountObj: SpanText?,
    @SerializedName("postfixTextObj") val postfixTextObj: SpanText?,
    @SerializedName("leftIcon") val leftIcon: String?,
    @SerializedName("rightIcon") val rightIcon: String?,
    @SerializedName("unlockAnimationType") val unlockAnimationType: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        if (prefixTextObj == null) {
            // A 0 flag tells the reader to return null and to read no SpanText data for this
            // field.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The SpanText fields follow the flag directly, so the reader hands the same parcel to
            // SpanText.CREATOR at that position.
            prefixTextObj.writeToParcel(parcel, flags)
        }
        if (amountObj == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            amountObj.writeToParcel(parcel, flags)
        }
        if (postfixTextObj == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            postfixTextObj.writeToParcel(parcel, flags)
        }
        // writeString records null on its own, so the strings need no presence flag.
        parcel.writeString(leftIcon)
        parcel.writeString(rightIcon)
        parcel.writeString(unlockAnimationType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SnackBarTextData> {
        override fun createFromParcel(parcel: Parcel): SnackBarTextData {
            // Kotlin evaluates arguments left to right, so the reads happen in write order: prefix
            // flag and text, amount, postfix, then left icon, right icon and animation type.
            // Reordering either side misaligns every later field.
            return SnackBarTextData(
                if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SnackBarTextData?> {
            return arrayOfNulls(size)
        }
    }
}
