/*
 * Carries the parameters for opening a store category page as a home screen action and copies them
 * through an Android Parcel by hand. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Adding, removing or reordering a
 * field on one side needs the same change on the other, or every later read is shifted. Nullable
 * objects, Booleans and the map are each preceded by a 0/1 presence int.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.store.data.CategoryBundle
import `in`.calteria.store.data.StoreScreenContext
import kotlinx.parcelize.parcelableCreator

data class StoreCategoryPageAction constructor(
    val category: String,
    val type: String,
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
    val analyticsEventMeta: Map<String, String>?
) : HomeScreenAction() {
    /**
     * Returns the constant TYPE, not the constructor's type property, so the two can differ.
     */
    override fun type(): String = TYPE

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(category)
            writeString(type)
            // Presence flag: 0 means null and nothing else is written; 1 is followed by the
            // context's own parcel data.
            if (context == null) {
                writeInt(0)
            } else {
                writeInt(1)
                context.writeToParcel(this, flags)
            }
            // A nullable Boolean takes two ints, a flag and then 1/0. For example, viewAll = false
            // writes 1, 0, and null writes only 0.
            if (viewAll == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (viewAll) 1 else 0)
            }
            // Strings get no flag because writeString encodes null itself, and readString returns
            // it as null.
            writeString(dzid)
            writeString(funnelId)
            writeString(tag)
            writeString(subTag)
            writeString(subCategory)
            writeString(categoryType)
            if (categoryBundle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                categoryBundle.writeToParcel(this, flags)
            }
            if (fromStorePage == null) writeInt(0) else {
                writeInt(1)
                // The !! is needed because fromStorePage is a var, so Kotlin cannot smart-cast it
                // after the null check.
                writeInt(if (fromStorePage!!) 1 else 0)
            }
            if (analyticsEventMeta == null) writeInt(0) else {
                writeInt(1)
                // Layout is flag, entry count, then key and value strings in the map's iteration
                // order.
                writeInt(analyticsEventMeta.size)
                analyticsEventMeta.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
        }
    }

    companion object {
        const val TYPE = "CATEGORY_PAGE"

        @JvmField
        val CREATOR: Parcelable.Creator<StoreCategoryPageAction> = object : Parcelable.Creator<StoreCategoryPageAction> {
            override fun newArray(size: Int): Array<StoreCategoryPageAction?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): StoreCategoryPageAction = source.run {
                // The !! throws if the parcel holds null here, since category and type are
                // non-null.
                val category = readString()!!
                val type = readString()!!
                val context =  if (readInt() == 0) {
                    null
                } else {
                    // This must consume exactly the bytes that context.writeToParcel produced, or
                    // the fields after it are misread.
                    parcelableCreator<StoreScreenContext>().createFromParcel(this)
                }
                // The flag is read first; the value int is read only when the flag is non-zero,
                // matching the writer.
                val viewAll = if (readInt() == 0) null else readInt() != 0
                val dzid = readString()
                val funnelId = readString()
                val tag = readString()
                val subTag = readString()
                val subCategory = readString()
                val categoryType = readString()
                val categoryBundle = if (readInt() == 0) null else CategoryBundle.CREATOR.createFromParcel(this)
                val fromStorePage = if (readInt() == 0) null else readInt() != 0
                var analyticsEventMeta: Map<String, String>? = null
                if (readInt() != 0) {
                    val size = readInt()
                    // LinkedHashMap keeps entries in the order they were written. The !! on each
                    // read fails if a key or value comes back null.
                    val map = LinkedHashMap<String, String>(size)
                    for (i in 0 until size) {
                        map[readString()!!] = readString()!!
                    }
                    analyticsEventMeta = map
                }
                StoreCategoryPageAction(category, type, context, viewAll, dzid, funnelId, tag, subTag,
                        subCategory, categoryType, categoryBundle, fromStorePage, analyticsEventMeta)
            }
        }
    }
}
