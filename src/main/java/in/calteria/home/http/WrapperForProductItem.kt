/*
 * A home-screen widget that holds a list of nested widgets, a background color and optional flags,
 * and is made Parcelable by hand. writeToParcel writes the fields in a fixed order: list count and
 * elements, color, refresh flag, event metadata, disabled flag, view type, then styling. CREATOR
 * reads them back in exactly that order, so any change to one side must be mirrored in the other.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

data class WrapperForProductItem(
    val listOfPackedProducts: List<HomeScreenWidget>,
    val bgColor: String?,
    var refreshProductItems: Boolean? = false,
    override val eventMeta: Map<String, String>? = null,
    override val disabled: Boolean? = false,
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable {
    /**
     * When no styling was given, a CustomStyling built from five nulls is returned instead of
     * null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    // Nullable values are written as a 0/1 presence flag followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many elements follow; each element is cast
        // to Parcelable, so every list entry must implement it.
        parcel.writeInt(listOfPackedProducts.size)
        listOfPackedProducts.forEach {
            parcel.writeParcelable(it as Parcelable?, flags)
        }
        parcel.writeString(bgColor)
        if (refreshProductItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A non-null Boolean takes two ints, for example false writes 1 and then 0, while null
            // writes a single 0.
            parcel.writeInt(if (refreshProductItems!!) 1 else 0)
        }
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The map is written as its size followed by alternating key and value strings, in
            // iteration order.
            parcel.writeInt(eventMeta.size)
            eventMeta.entries.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled!!) 1 else 0)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Styling writes its fields inline rather than through writeParcelable, so the reader
            // must call CustomStyling.CREATOR directly.
            styling.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Default value of viewTypeForBaseAdapter.
         */
        const val TYPE = "WRAPPER_PRODUCT_ITEM"

        @JvmField
        val CREATOR: Parcelable.Creator<WrapperForProductItem> = object : Parcelable.Creator<WrapperForProductItem> {
            override fun createFromParcel(parcel: Parcel): WrapperForProductItem {
                val size = parcel.readInt()
                val list = ArrayList<HomeScreenWidget>(size)
                repeat(size) {
                    // Each element's class is resolved with this class's loader.
                    list.add(parcel.readParcelable(WrapperForProductItem::class.java.classLoader))
                }
                val bgColor = parcel.readString()
                val refreshProductFlag = parcel.readInt()
                // A zero flag gives null; otherwise any nonzero stored int reads as true.
                val refreshProductItems = if (refreshProductFlag == 0) null else parcel.readInt() != 0
                val eventMetaFlag = parcel.readInt()
                @Suppress("UNCHECKED_CAST")
                val eventMeta: Map<String, String>? = if (eventMetaFlag == 0) null else {
                    val s = parcel.readInt()
                    // A LinkedHashMap keeps the written order, and the nullable types accept what
                    // readString returns before the cast.
                    val map = LinkedHashMap<String?, String?>(s)
                    repeat(s) {
                        map[parcel.readString()] = parcel.readString()
                    }
                    map as Map<String, String>
                }
                val disabledFlag = parcel.readInt()
                val disabled = if (disabledFlag == 0) null else parcel.readInt() != 0
                val typeForViewBaseAdapter = parcel.readString()
                val stylingFlag = parcel.readInt()
                val styling: CustomStyling? = if(stylingFlag == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
                return WrapperForProductItem(
                    list,bgColor,refreshProductItems,eventMeta,disabled,typeForViewBaseAdapter,styling
                )
            }

            override fun newArray(size: Int): Array<WrapperForProductItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
