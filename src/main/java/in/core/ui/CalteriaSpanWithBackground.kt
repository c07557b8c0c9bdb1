/*
 * Pairs a SpanText label with an optional background color string, which Gson or Moshi can read
 * from JSON under the same keys, and sends both through a Parcel. The label writes itself and is
 * read back by SpanText.CREATOR, so the color string sits right after the label's data.
 */
package `in`.core.ui

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class CalteriaSpanWithBackground(
        @Json(name = "label")
        @SerializedName("label") val label: SpanText,
        @Json(name = "bgColorHex")
        @SerializedName("bgColorHex") val bgColorHex: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalteriaSpanWithBackground> = object : Parcelable.Creator<CalteriaSpanWithBackground> {
            // The label must be read first so that it consumes exactly what SpanText wrote before
            // readString picks up the color.
            override fun createFromParcel(source: Parcel): CalteriaSpanWithBackground = CalteriaSpanWithBackground(
                    SpanText.CREATOR.createFromParcel(source),
                    source.readString()
            )
            override fun newArray(size: Int): Array<CalteriaSpanWithBackground?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Same order as createFromParcel: label, then color.
        label.writeToParcel(dest, flags)
        writeString(bgColorHex)
    }
}
