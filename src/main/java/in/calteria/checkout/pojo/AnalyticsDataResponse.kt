/*
 * Holds the payment JSON string, an optional event metadata map and optional savings text for
 * analytics, readable by Moshi or Gson and passable as a Parcel. The nullable map is written as a
 * presence flag, then its size, then alternating key and value strings, and createFromParcel reads
 * that same sequence back to rebuild it.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class AnalyticsDataResponse(
    @Json(name = "payment_json")
    @SerializedName("payment_json")
    val paymentJson: String,
    @Json(name = "event_meta")
    @SerializedName("event_meta")
    val eventMeta: Map<String, String>?,
    @Json(name = "displayed_savings")
    @SerializedName("displayed_savings")
    val savingsOnCart: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(paymentJson)
            // A 0 flag marks a null map, so the reader skips the size and entries; a 1 means the
            // size and the pairs follow.
            if (eventMeta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(eventMeta.size)
                eventMeta.forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            }
            // savingsOnCart comes after the map, so the reader has to consume every map entry
            // before reading it.
            writeString(savingsOnCart)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AnalyticsDataResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AnalyticsDataResponse {
            with(parcel) {
                val paymentJson = readString()
                val eventMetaNull = readInt()
                var eventMeta: LinkedHashMap<String?, String?>? = null
                if (eventMetaNull != 0) {
                    val eventMetaSize = readInt()
                    // A LinkedHashMap keeps the written key order; for example, size 2 reads k1,
                    // v1, k2, v2 and yields {k1=v1, k2=v2}.
                    val entries = LinkedHashMap<String?, String?>(eventMetaSize)
                    repeat(eventMetaSize) {
                        val key = readString()
                        val value = readString()
                        entries[key] = value
                    }
                    eventMeta = entries
                }
                val savingOnCart = readString()
                return AnalyticsDataResponse(
                    paymentJson = paymentJson!!,
                    eventMeta = eventMeta as Map<String, String>?,
                    savingsOnCart = savingOnCart
                )
            }
        }

        override fun newArray(size: Int): Array<AnalyticsDataResponse?> {
            return arrayOfNulls(size)
        }

    }
}
