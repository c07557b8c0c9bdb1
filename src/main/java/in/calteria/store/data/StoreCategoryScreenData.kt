/*
 * Carries the arguments of a store category screen between Android components as a Parcelable, and
 * builds the store action sent from that screen. writeToParcel writes each field in constructor
 * order: booleans become 1 or 0, and each nullable nested object or map is preceded by a 0/1
 * presence flag. Creator.createFromParcel reads the values back in exactly that order, so adding,
 * removing or reordering a field needs the same change on both sides.
 */
package `in`.calteria.store.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.action.StoreAction
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.task.TaskSession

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
    val analyticsEventMeta: Map<String, String>?
) : Parcelable {
    /**
     * A null tag becomes an empty string, but a null subTag throws NullPointerException because of
     * the !! assertion; type is always "STORE".
     */
    fun getStoreAction(
        label: String?,
        subMetaData: String? = ""
    ): StoreAction {
        return StoreAction(
            taskSession.tag.orEmpty(),
            taskSession.subTag!!,
            taskSession.funnelId,
            dzid,
            label,
            null,
            label,
            null,
            subMetaData,
            null,
            context = screenContext,
            fromAddMore = fromAddMoreFlow,
            type = "STORE"
        )
    }

    /**
     * The sequence of writes here is the wire format, and it must match the sequence of reads in
     * Creator.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dzid)
        parcel.writeString(category)
        taskSession.writeToParcel(parcel, flags)
        // A leading 0 means absent; the reader checks this int before calling the nested creator,
        // so the flag and the object must stay together.
        if (screenContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            screenContext.writeToParcel(parcel, flags)
        }
        parcel.writeString(source)
        parcel.writeInt(if (fromSearch) 1 else 0)
        parcel.writeInt(if (noPagination) 1 else 0)
        // writeString accepts null, so subCategory, searchHint and categoryType need no separate
        // presence flag.
        parcel.writeString(subCategory)
        parcel.writeInt(if (showVne) 1 else 0)
        parcel.writeInt(if (vegFilterEnabled) 1 else 0)
        storeBundle.writeToParcel(parcel, flags)
        parcel.writeInt(if (fromAddMoreFlow) 1 else 0)
        parcel.writeString(searchHint)
        parcel.writeInt(if (viewAll) 1 else 0)
        if (udfDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            udfDiscount.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (hasThumbnails) 1 else 0)
        location.writeToParcel(parcel, flags)
        parcel.writeString(categoryType)
        // fromStorePage is mutable, so whatever value it holds at the moment of writing is what
        // the receiver gets.
        parcel.writeInt(if (fromStorePage) 1 else 0)
        // Layout is flag, size, then key and value pairs in iteration order, e.g. {a=1, b=2}
        // writes 1, 2, "a", "1", "b", "2".
        if (analyticsEventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(analyticsEventMeta.size)
            analyticsEventMeta.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StoreCategoryScreenData> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StoreCategoryScreenData {
            return StoreCategoryScreenData(
                (parcel.readString())!!,
                (parcel.readString())!!,
                parcelableCreator<TaskSession>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<StoreScreenContext>().createFromParcel(parcel),
                (parcel.readString())!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                (parcel.readString()),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                StoreBundle.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                (parcel.readString()),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else UDFDiscount.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                Location.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    // The size is read only after a nonzero flag; LinkedHashMap keeps the entries
                    // in the order they were written.
                    val size = parcel.readInt()
                    // Entries are taken over as read, without rejecting null keys or values
                    LinkedHashMap<String?, String?>(size).apply {
                        repeat(size) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } as Map<String, String>
                },
            )
        }

        /**
         * Returns an array filled with nulls, as the Parcelable.Creator contract expects for typed
         * arrays.
         */
        override fun newArray(size: Int): Array<StoreCategoryScreenData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreCategoryScreenData> = Creator()
    }

}
