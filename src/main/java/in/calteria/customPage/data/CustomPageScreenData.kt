/*
 * Carries a custom page's screen arguments across a Parcel. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order. Nested objects
 * (store context, location, task session) write and read their own parcel data. The optional
 * analytics map is stored as a presence flag, then a size, then key/value pairs.
 */
package `in`.calteria.customPage.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.task.TaskSession

data class CustomPageScreenData(
    val storeScreenContext: StoreScreenContext,
    /**
     * type of page
     */
    val type: String,
    val dzid: String,

    val funnelId: String,

    val subTag: String?,

    /**
     * name of tag
     */
    val tag: String?,

    val referenceId: String,

    /**
     * current location
     */
    val location: CurrentLocation,

    val taskSession: TaskSession,

    val source: String,

    val analyticsEventMeta: Map<String, String>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the read order in createFromParcel exactly, so adding or
     * reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        storeScreenContext.writeToParcel(parcel, flags)
        parcel.writeString(type)
        parcel.writeString(dzid)
        parcel.writeString(funnelId)
        // subTag and tag may be null; writeString stores null and readString returns it, which is
        // why only these two reads have no !! assertion.
        parcel.writeString(subTag)
        parcel.writeString(tag)
        parcel.writeString(referenceId)
        location.writeToParcel(parcel, flags)
        taskSession.writeToParcel(parcel, flags)
        parcel.writeString(source)
        // Flag 0 means the map is null and 1 means it is present; for example {"a":"1"} is written
        // as 1, 1, "a", "1".
        if (analyticsEventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(analyticsEventMeta.size)
            analyticsEventMeta.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<CustomPageScreenData> {
        override fun createFromParcel(parcel: Parcel): CustomPageScreenData {
            // Constructor arguments are positional, so they are read in writeToParcel's order; a
            // null read for a required string fails at its !! assertion.
            return CustomPageScreenData(
                parcelableCreator<StoreScreenContext>().createFromParcel(parcel),
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString(), parcel.readString(), parcel.readString()!!,
                parcelableCreator<CurrentLocation>().createFromParcel(parcel),
                TaskSession.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                kotlin.run {
                    val isNull = parcel.readInt() == 0
                    if (isNull) {
                        null
                    } else {
                        val mapSize = parcel.readInt()
                        // LinkedHashMap, pre-sized to mapSize, keeps the entries in the order they
                        // were written.
                        LinkedHashMap<String, String>(mapSize).apply {
                            repeat(mapSize) {
                                put(parcel.readString()!!, parcel.readString()!!)
                            }
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<CustomPageScreenData?> {
            return arrayOfNulls(size)
        }
    }
}
