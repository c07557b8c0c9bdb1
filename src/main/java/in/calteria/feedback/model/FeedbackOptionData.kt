/*
 * Carries one feedback option's id, title and optional hint under the same JSON names for Gson and
 * Moshi, and lets it travel through Android parcels or Java serialization. The parcel reading and
 * writing code must keep the same field order.
 */
package `in`.calteria.feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable

data class FeedbackOptionData(
    @SerializedName("id") @Json(name = "id") val id: Int,
    @SerializedName("title") @Json(name = "title") val title: String,
    @SerializedName("hint") @Json(name = "hint") val hint: String?
) : Parcelable,
    Serializable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackOptionData> = object : Parcelable.Creator<FeedbackOptionData> {
            override fun createFromParcel(source: Parcel): FeedbackOptionData {
                // Fields are read back in the order writeToParcel writes them: id, title, hint. A
                // null title in the parcel throws here, because title is non-null.
                return FeedbackOptionData(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<FeedbackOptionData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(hint)
    }
}
