/*
 * Holds consent or warning text and its colours, read from JSON by Gson and passed through a
 * Parcel. writeToParcel and createFromParcel must keep the same order: text, text colour, then
 * background colour.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConsentTextDetails(
        @SerializedName( "warning_text", alternate = ["consensual_text"])
        val text: String,
        @SerializedName("text_color")
        val textColor: String,
        @SerializedName("background_color")
        val backgroundColor: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ConsentTextDetails> {
        override fun createFromParcel(parcel: Parcel): ConsentTextDetails {
            // Only backgroundColor may be null, so it alone is read without an assertion.
            return ConsentTextDetails(parcel.readString()!!, parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<ConsentTextDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(textColor)
        dest.writeString(backgroundColor)
    }
}
