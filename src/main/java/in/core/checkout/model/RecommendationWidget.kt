/*
 * Pairs a URL with a JSON payload and makes it Parcelable by writing both as strings. The payload
 * is rebuilt with JSONObject on read.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import org.json.JSONObject

data class RecommendationWidget(
    @Json(name = "url") val url: String,
    @Json(name = "payload") val payload: JSONObject
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        // JSONObject cannot be marshalled by Parcel.writeValue, so it is written as text.
        out.writeString(payload.toString())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationWidget> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RecommendationWidget> {
        override fun newArray(size: Int): Array<RecommendationWidget?> = arrayOfNulls(size)

        /**
         * The reads must follow the write order, url then payload. Both are asserted non-null, and
         * JSONObject throws if the text is not valid JSON.
         */
        override fun createFromParcel(parcel: Parcel): RecommendationWidget =
            RecommendationWidget(
                parcel.readString()!!,
                JSONObject(parcel.readString()!!)
            )
    }
}
