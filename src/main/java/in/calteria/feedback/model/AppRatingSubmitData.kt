/*
 * A single title string that Gson or Moshi map to and from the JSON key title, and that travels in
 * a Parcel as one string or through Java serialization.
 */
package `in`.calteria.feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable

data class AppRatingSubmitData(
    @field:SerializedName("title")
    @Json(name = "title")
    val title: String
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppRatingSubmitData> {
        override fun createFromParcel(parcel: Parcel): AppRatingSubmitData {
            // A null string read from the parcel fails here, because the title cannot be null.
            return AppRatingSubmitData(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AppRatingSubmitData?> {
            return arrayOfNulls(size)
        }
    }
}
