/*
 * Holds an announcement's image, HTML message, subtitle, background colour and optional event
 * metadata, and converts it to and from an Android Parcel. writeToParcel writes the four strings
 * in declaration order, then the map as a 1 flag, the entry count and alternating keys and values,
 * or a single 0 when the map is null. createFromParcel reads these back in the same order.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

data class Announcement(
    val imageUrl: String?,
    val messageHtml: String,
    val subtitle: String?,
    val bgColor: String,
    val eventMeta: Map<String, String>?,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Announcement> = object : Parcelable.Creator<Announcement> {
            override fun createFromParcel(parcel: Parcel): Announcement {
                val imageUrl = parcel.readString()
                // messageHtml and bgColor are non-null properties, so a null read for either one
                // throws at the !! instead of building an announcement.
                val messageHtml = parcel.readString()!!
                val subtitle = parcel.readString()
                val bgColor = parcel.readString()!!
                // Entries are stored as read, without null checks on keys or values.
                @Suppress("UNCHECKED_CAST")
                val map: Map<String, String>? =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The count is read only after a nonzero flag. A count of zero yields an
                        // empty map, which is kept distinct from a null map.
                        val count = parcel.readInt()
                        LinkedHashMap<String?, String?>(count).let {
                            for (i in 0 until count) {
                                it[parcel.readString()] = parcel.readString()
                            }
                            it as Map<String, String>
                        }
                    }
                return Announcement(
                    imageUrl = imageUrl,
                    messageHtml = messageHtml,
                    subtitle = subtitle,
                    bgColor = bgColor,
                    eventMeta = map,
                )
            }

            override fun newArray(size: Int): Array<Announcement?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(messageHtml)
        parcel.writeString(subtitle)
        parcel.writeString(bgColor)
        eventMeta?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        } ?: parcel.writeInt(0)
    }
}
