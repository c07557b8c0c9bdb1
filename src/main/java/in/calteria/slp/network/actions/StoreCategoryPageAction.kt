/*
 * Carries a store category page request: the category, optional filters and flags, an optional
 * category bundle and analytics metadata. It can be serialized through the TYPE name or passed
 * through an Android Parcel. writeToParcel and Creator.createFromParcel must handle the fields in
 * exactly the same order. Each nullable Boolean, the bundle and the map is preceded by a presence
 * int, so that null can be told apart from a real value.
 */
package `in`.calteria.slp.network.actions

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.slp.network.StoreScreenContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(StoreCategoryPageAction.TYPE)
data class StoreCategoryPageAction(
    val category: String,
    val actionType: String = TYPE,
    val context: StoreScreenContext?,
    val viewAll: Boolean? = null,
    val dzid: String? = null,
    val funnelId: String? = null,
    val tag: String? = null,
    val subTag: String? = null,
    val subCategory: String? = null,
    val categoryType: String? = null,
    val categoryBundle: CategoryBundle? = null,
    var fromStorePage: Boolean? = null,
    val analyticsEventMeta: Map<String, String?>?
) : CalteriaAction() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(category)
            writeString(actionType)
            writeParcelable(context, flags)
            // A null value writes a single 0. A non-null value writes 1 and then 1 for true or 0
            // for false. The reader takes the second int only when the first one is nonzero.
            if (viewAll != null) {
                writeInt(1)
                writeInt(if (viewAll == true) 1 else 0)
            } else {
                writeInt(0)
            }
            writeString(dzid)
            writeString(funnelId)
            writeString(tag)
            writeString(subTag)
            writeString(subCategory)
            writeString(categoryType)
            if (categoryBundle != null) {
                writeInt(1)
                // The bundle is written inline through its own writeToParcel instead of
                // writeParcelable. No class name goes into the parcel, so the reader calls the
                // CategoryBundle creator directly.
                categoryBundle.writeToParcel(this, flags)
            } else {
                writeInt(0)
            }
            if (fromStorePage != null) {
                writeInt(1)
                writeInt(if (fromStorePage == true) 1 else 0)
            } else {
                writeInt(0)
            }
            // The map is written as a presence flag, then its size, then each key and value in
            // iteration order. Null values are written as null strings.
            if (analyticsEventMeta != null) {
                writeInt(1)
                writeInt(analyticsEventMeta.size)
                for ((k, v) in analyticsEventMeta) {
                    writeString(k)
                    writeString(v)
                }
            } else {
                writeInt(0)
            }
        }
    }

    override fun type() = TYPE

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<StoreCategoryPageAction> {
        /**
         * category and actionType are read with !!, so a parcel that holds a null in either slot
         * throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            StoreCategoryPageAction(
                category = readString()!!,
                actionType = readString()!!,
                context = readParcelable(StoreCategoryPageAction::class.java.classLoader),
                viewAll = if (readInt() == 0) null else readInt() != 0,
                dzid = readString(),
                funnelId = readString(),
                tag = readString(),
                subTag = readString(),
                subCategory = readString(),
                categoryType = readString(),
                categoryBundle = if (readInt() != 0) parcelableCreator<CategoryBundle>().createFromParcel(this) else null,
                fromStorePage = if (readInt() == 0) null else readInt() != 0,
                analyticsEventMeta = if (readInt() != 0) {
                    val size = readInt()
                    // LinkedHashMap keeps the pairs in the order they were written. For example, a
                    // size of 2 leads to exactly two key and value reads.
                    val map = LinkedHashMap<String, String?>(size)
                    for (i in 0 until size) {
                        map[readString()!!] = readString()
                    }
                    map
                } else null
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<StoreCategoryPageAction>(size)
    }

    companion object {
        /**
         * TYPE is the default for actionType, the SerialName, and the value returned by type().
         */
        const val TYPE = "CATEGORY_PAGE"

        @JvmField
        val CREATOR: Parcelable.Creator<StoreCategoryPageAction> = Creator()
    }
}
