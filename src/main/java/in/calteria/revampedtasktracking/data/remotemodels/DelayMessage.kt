/*
 * Models a delay notice from JSON: a SpanText message with a background colour, an icon URL and
 * optional string metadata, carried as a Parcelable. Both parcel methods share one layout: the
 * SpanText, two strings, then the optional map.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class DelayMessage(
	@Json(name = "message") val message: SpanText,
	@Json(name = "background_color") val backgroundColor: String,
	@Json(name = "icon_url") val iconUrl: String,
	@Json(name = "event_meta") val eventMeta: Map<String, String>? = null
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		message.writeToParcel(dest, flags)
		dest.writeString(backgroundColor)
		dest.writeString(iconUrl)
		// A presence flag precedes the map's size and entries
		if (eventMeta == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeInt(eventMeta.size)
			for ((k, v) in eventMeta) {
				dest.writeString(k)
				dest.writeString(v)
			}
		}
	}

	class Creator : Parcelable.Creator<DelayMessage> {
		/**
		 * readString returns nullable strings, so the map built from them needs this unchecked
		 * cast.
		 */
		@Suppress("UNCHECKED_CAST")
		override fun createFromParcel(source: Parcel): DelayMessage {
			return DelayMessage(
					SpanText.CREATOR.createFromParcel(source),
					source.readString()!!,
					source.readString()!!,
					if (source.readInt() == 0) null else (0 until source.readInt()).map {
						source.readString() to source.readString()
					}.toMap() as Map<String, String>
			)
		}

		override fun newArray(size: Int): Array<DelayMessage?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DelayMessage> = Creator()
	}
}
