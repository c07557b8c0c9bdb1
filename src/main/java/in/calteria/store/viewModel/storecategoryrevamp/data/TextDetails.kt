/*
 * Holds a required text and an optional colour string, mapped from JSON by Gson or Moshi and
 * passed through a Parcel as two strings in declaration order.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class  TextDetails(
    @SerializedName("text") @Json(name = "text") val text: String,
    @SerializedName("textColor") @Json(name = "textColor") val textColor: String?
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextDetails> {
        override fun createFromParcel(parcel: Parcel): TextDetails {
            return TextDetails(parcel)
        }

        override fun newArray(size: Int): Array<TextDetails?> {
            return arrayOfNulls(size)
        }
    }

}
