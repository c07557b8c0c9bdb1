/*
 * Models an offer's display data, which is decoded from JSON through kotlinx.serialization and
 * passed between Android components through hand-written Parcelable code. OfferInfo writes its
 * strings and its span list to the parcel, and each Span writes its own fields into the same
 * stream. Each CREATOR must read fields in exactly the order writeToParcel writes them, or every
 * later field is misread.
 */
package `in`.calteria.slp.network.widgets

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfferInfo(
	val icon: String? = null,
	val span: List<Span>? = null,
	val text: String? = null,
	@SerialName("text_color")
	val textColor: String? = null,
	val type: String? = null,
	val freebieText: String? = null,
	) : Parcelable {
	@Serializable
	data class Span(
		val endSpan: Int? = null,
		val spanColor: String? = null,
		val startSpan: Int? = null,
	) : Parcelable {
		override fun describeContents() = 0
		override fun writeToParcel(out: Parcel, flags: Int) {
			// Nullable ints are written as a presence flag followed by the value
			if (endSpan == null) out.writeInt(0) else {
				out.writeInt(1)
				out.writeInt(endSpan)
			}
			out.writeString(spanColor)
			if (startSpan == null) out.writeInt(0) else {
				out.writeInt(1)
				out.writeInt(startSpan)
			}
		}

		companion object {
			@JvmField
			val CREATOR : Parcelable.Creator<Span> = object : Parcelable.Creator<Span> {
				// Reads in write order: the endSpan flag and value, then spanColor, then the
				// startSpan flag and value.
				override fun createFromParcel(parcel: Parcel) = Span(
					endSpan = if (parcel.readInt() == 0) null else parcel.readInt(),
					spanColor = parcel.readString(),
					startSpan = if (parcel.readInt() == 0) null else parcel.readInt()
				)
				override fun newArray(size: Int) = arrayOfNulls<Span>(size)
			}
		}
	}

	override fun describeContents() = 0
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(icon)
		// A null list writes only 0, while an empty list writes 1 then 0, so null and empty stay
		// distinct. Two spans write 1, 2, then both spans inline.
		if (span == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeInt(span.size)
			for (item in span) item.writeToParcel(out, flags)
		}
		out.writeString(text)
		out.writeString(textColor)
		out.writeString(type)
		out.writeString(freebieText)
	}

	companion object {
		@JvmField
		val CREATOR : Parcelable.Creator<OfferInfo> = object : Parcelable.Creator<OfferInfo> {
			override fun createFromParcel(parcel: Parcel) : OfferInfo {
				return OfferInfo(
					icon = parcel.readString(),
					span = if (parcel.readInt() == 0) null else {
							// Spans are read inline from the same parcel, so this loop depends on
							// Span's write layout staying in step with its reader.
							val descriptor = parcel.readInt()
							mutableListOf<Span>().apply {
								repeat(descriptor) {
									add(Span.CREATOR.createFromParcel(parcel))
								}
							}
					},
					text = parcel.readString(),
					textColor = parcel.readString(),
					type = parcel.readString(),
					freebieText = parcel.readString()
				)
			}

			override fun newArray(size: Int): Array<OfferInfo?> {
				return arrayOfNulls(size)
			}
		}
	}
}
