/*
 * Serializes a custom page action, including its store screen context and optional analytics map,
 * into a Parcel and rebuilds it in exactly the same order. The map is framed by a presence flag
 * and an entry count, so the reader knows whether a map exists and how many key-value pairs
 * follow.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.store.data.StoreScreenContext
import java.util.LinkedHashMap
import kotlinx.parcelize.parcelableCreator

data class CustomPageAction(
    val type: String,
    val dzid: String,
    val funnelId: String,
    val subTag: String?,
    val tag: String?,
    val referenceId: String,
    val context: StoreScreenContext,
    val analyticsEventMeta: Map<String, String>? = null
) : HomeScreenAction() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the contract createFromParcel reads back; inserting or
     * reordering one shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(dzid)
        dest.writeString(funnelId)
        dest.writeString(subTag)
        dest.writeString(tag)
        dest.writeString(referenceId)
        context.writeToParcel(dest, flags)
        // Flag 0 means no map; flag 1 is followed by the size and then key and value per entry, so
        // a two-entry map writes 1, 2, k1, v1, k2, v2.
        if (analyticsEventMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(analyticsEventMeta.size)
            analyticsEventMeta.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
    }

    companion object {
        const val TYPE: String = "CUSTOM_PAGE"
        @JvmField
        val CREATOR: Parcelable.Creator<CustomPageAction> = Creator()
    }

    class Creator : Parcelable.Creator<CustomPageAction> {
        override fun createFromParcel(source: Parcel): CustomPageAction {
            return CustomPageAction(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString()!!,
                parcelableCreator<StoreScreenContext>().createFromParcel(source),
                if (source.readInt() == 0) null else {
                    val s = source.readInt()
                    // A LinkedHashMap keeps entries in the order they were parcelled.
                    val map = LinkedHashMap<String?, String?>(s)
                    repeat(s) {
                        map[source.readString()] = source.readString()
                    }
                    // Entries are kept as read, nulls included
                    @Suppress("UNCHECKED_CAST")
                    (map as Map<String, String>)
                }
            )
        }

        override fun newArray(size: Int): Array<CustomPageAction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns the constant CUSTOM_PAGE, not the value of the type property.
     */
    override fun type(): String {
        return TYPE
    }
}
