/*
 * Carries the arguments for a store category screen and can be sent between Android components
 * either through kotlinx serialization or as a hand-written Parcelable. writeToParcel writes the
 * fields in a fixed order, and Creator.createFromParcel reads them back in exactly that order, so
 * adding, removing or reordering a field means changing both methods together. Booleans travel as
 * ints, storeBundle goes through its own writer and CREATOR, and analyticsEventMeta is written as
 * a presence flag, a count and then string pairs.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.slp.mvi.store.state.TaskSession
import `in`.calteria.slp.network.Location
import `in`.calteria.slp.network.StoreScreenContext
import `in`.calteria.slp.network.UDFDiscount
import kotlinx.serialization.Serializable

@Serializable
data class StoreCategoryScreenData(

    val dzid: String,
    val category: String,
    val taskSession: TaskSession,
    val screenContext: StoreScreenContext?,
    val source: String,
    val fromSearch: Boolean = false,
    val noPagination: Boolean = false,
    val subCategory: String? = null,
    val showVne: Boolean = false,
    val vegFilterEnabled: Boolean = false,
    val storeBundle: StoreBundle,
    val fromAddMoreFlow: Boolean = false,
    val searchHint: String? = null,
    val viewAll: Boolean,
    val udfDiscount: UDFDiscount? = null,
    val hasThumbnails: Boolean = false,
    val location: Location = Location(null, null),
    val categoryType: String? = null,
    var fromStorePage: Boolean = true,
    val analyticsEventMeta: Map<String,String>?
): Parcelable {
    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(dzid)
        parcel.writeString(category)
        parcel.writeParcelable(taskSession, flags)
        parcel.writeParcelable(screenContext, flags)
        parcel.writeString(source)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if(fromSearch) 1 else 0)
        parcel.writeInt(if(noPagination) 1 else 0)
        parcel.writeString(subCategory)
        parcel.writeInt(if(showVne) 1 else 0)
        parcel.writeInt(if(vegFilterEnabled) 1 else 0)
        // storeBundle is written inline with no class header, so the reader must call
        // StoreBundle.CREATOR at this same position rather than readParcelable.
        storeBundle.writeToParcel(parcel, flags)
        parcel.writeInt(if(fromAddMoreFlow) 1 else 0)
        parcel.writeString(searchHint)
        parcel.writeInt(if(viewAll) 1 else 0)
        parcel.writeParcelable(udfDiscount, flags)
        parcel.writeInt(if(hasThumbnails) 1 else 0)
        // The reader applies !! to location, so a null written here would fail when the object is
        // rebuilt.
        parcel.writeParcelable(location,flags)
        parcel.writeString(categoryType)
        parcel.writeInt(if(fromStorePage) 1 else 0)

        // A non-null map writes 1, the size and then key and value for each entry, while a null
        // map writes only 0; for example {"a":"b"} writes 1, 1, "a", "b".
        analyticsEventMeta?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreCategoryScreenData> = Creator()
    }

    class Creator : Parcelable.Creator<StoreCategoryScreenData> {

        /**
         * The !! reads on dzid, category, taskSession, source and location throw a
         * NullPointerException if the parcel holds null at those positions.
         */
        override fun createFromParcel(parcel: Parcel): StoreCategoryScreenData {
            return StoreCategoryScreenData(
                dzid = parcel.readString()!!,
                category = parcel.readString()!!,
                taskSession = parcel.readParcelable<TaskSession>(StoreCategoryScreenData::class.java.classLoader)!!,
                screenContext = parcel.readParcelable<StoreScreenContext>(
                    StoreCategoryScreenData::class.java.classLoader
                ),
                source = parcel.readString()!!,
                fromSearch = parcel.readInt()!=0,
                noPagination = parcel.readInt()!=0,
                subCategory = parcel.readString(),
                showVne = parcel.readInt()!=0,
                vegFilterEnabled = parcel.readInt()!=0,
                storeBundle = StoreBundle.CREATOR.createFromParcel(parcel),
                fromAddMoreFlow = parcel.readInt()!=0,
                searchHint = parcel.readString(),
                viewAll = parcel.readInt()!=0,
                udfDiscount = parcel.readParcelable<UDFDiscount>(StoreCategoryScreenData::class.java.classLoader),
                hasThumbnails = parcel.readInt()!=0,
                location = parcel.readParcelable<Location>(StoreCategoryScreenData::class.java.classLoader)!!,
                categoryType = parcel.readString(),
                fromStorePage = parcel.readInt()!=0,
                analyticsEventMeta = if(parcel.readInt() == 0) null else {
                    // The size is read only when the presence flag is nonzero, which matches the
                    // writer.
                    val size = parcel.readInt()
                    // LinkedHashMap keeps entries in the order they were written, and size sets
                    // its initial capacity.
                    LinkedHashMap<String, String>(size).apply {
                        for( i in 0 until size){
                            // key and value are always both read to keep the parcel position in step
                            val key = parcel.readString()
                            val value = parcel.readString()
                            // A pair with a null key or value is dropped, so the rebuilt map can
                            // hold fewer than size entries.
                            if (key != null && value != null) put(key, value)
                        }
                    }
                }
            )
        }

        /**
         * Gives Parcel an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<StoreCategoryScreenData?> {
            return arrayOfNulls(size)
        }
    }


}
