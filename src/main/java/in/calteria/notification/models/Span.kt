/*
 * Describes styling for a range of text, with start and end positions, a font name and size, and a
 * colour string, mapped from snake_case JSON fields and passed between Android components as a
 * Parcelable.
 */
package `in`.calteria.notification.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import java.io.Serializable

data class Span
(
	@SerializedName("end_span") @Json(name = "end_span") val endSpan: Int,
	@SerializedName("font_name") @Json(name = "font_name") val fontName: String,
	@SerializedName("font_size") @Json(name = "font_size") val fontSize: Double,
	@SerializedName("span_color") @Json(name = "span_color") val spanColor: String,
	@SerializedName("start_span") @Json(name = "start_span") val startSpan: Int
) : Parcelable, Serializable {
	override fun describeContents(): Int {
		return 0
	}

	// Fields are written in constructor order (end, font name, size, colour, start), and
	// createFromParcel reads them by position in that same order, so reordering either side mixes
	// up the values.
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(endSpan)
		out.writeString(fontName)
		out.writeDouble(fontSize)
		out.writeString(spanColor)
		out.writeInt(startSpan)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Span> = object : Parcelable.Creator<Span> {
			override fun createFromParcel(input: Parcel): Span {
				return Span(
					input.readInt(),
					input.readString()!!,
					input.readDouble(),
					input.readString()!!,
					input.readInt()
				)
			}

			override fun newArray(size: Int): Array<Span?> {
				return arrayOfNulls(size)
			}
		}
	}
}
