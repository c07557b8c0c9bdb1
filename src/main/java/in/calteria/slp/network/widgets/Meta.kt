/*
 * Holds string key/value metadata that kotlinx serialization can encode, and that crosses Android
 * parcels as an entry count followed by key/value pairs.
 */
package `in`.calteria.slp.network.widgets

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

/**
 * Writes through the MutableMap interface go to map itself when it is already a MutableMap,
 * otherwise to a HashMap copy of it.
 */
@Serializable
data class Meta(val map: Map<String, String> = HashMap()) : Parcelable, MutableMap<String, String?> by (map as? MutableMap<String, String?> ?: HashMap<String, String?>(map)) {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        val size = map.size
        // The count tells createFromParcel how many pairs to read back.
        out.writeInt(size)
        for (it in map.entries) {
            out.writeString(it.key)
            out.writeString(it.value)
        }
    }

    class Creator : Parcelable.Creator<Meta> {
        override fun createFromParcel(parcel: Parcel): Meta {
            val size = parcel.readInt()
            val metaMap = LinkedHashMap<String?, String?>(size)
            repeat(size) {
                // The key is read before the value, matching the order in writeToParcel.
                metaMap[parcel.readString()] = parcel.readString()
            }
            // Entries are taken as read from the parcel, without null checks
            @Suppress("UNCHECKED_CAST")
            return Meta(metaMap as Map<String, String>)
        }

        override fun newArray(size: Int): Array<Meta?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Meta> = Creator()
    }
}
