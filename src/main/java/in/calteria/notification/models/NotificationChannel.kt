/*
 * Holds a text with a list of Span entries and can travel through Gson, Moshi, Java serialization
 * and Android Parcels. The parcel format is the text, then the span count, then each span in
 * order. createFromParcel reads these back in exactly that sequence, so the two methods must
 * change together.
 */
package `in`.calteria.notification.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import java.io.Serializable

data class NotificationChannel(
    @Json(name = "text") @SerializedName("text") val text: String,
    @Json(name = "span") @SerializedName("span") val span: List<Span>) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationChannel> {
            override fun createFromParcel(parcel: Parcel): NotificationChannel {
                // A null string in the parcel fails here with an exception from the non-null
                // assertion.
                return NotificationChannel(parcel.readString()!!, parcel.run {
                    val count = readInt()
                    val spans = ArrayList<Span>(count)
                    repeat(count) {
                        spans.add(Span.CREATOR.createFromParcel(this))
                    }
                    spans
                })
            }

            override fun newArray(size: Int): Array<NotificationChannel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(text)
            writeInt(span.size)
            span.forEach { it.writeToParcel(out, flags) }
        }

    }
}
