/*
 * Carries the arguments of a store category screen and packs them into an Android Parcel and back.
 * writeToParcel emits the fields in a fixed order and CREATOR.createFromParcel reads them in that
 * same order, so adding, removing or reordering a field in one must be mirrored in the other.
 * Nullable objects are preceded by an int flag (0 absent, 1 present), and lists and the map are
 * preceded by their element count.
 */
package `in`.calteria.store.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.store.viewModel.storecategoryrevamp.data.SubcategoryInfo
import `in`.calteria.task.TaskSession

/**
 * The default values apply only when the class is built in Kotlin code; parceling writes and
 * restores every field explicitly.
 */
data class CategoryFragmentScreenData(
    val dzid: String,
    val category: String,
    val taskSession: TaskSession,
    val screenContext: StoreScreenContext?,
    val source: String,
    val fromSearch: Boolean = false,
    val noPagination: Boolean = false,
    val subCategory: String = "",
    val products: List<ProductItem> = emptyList(),
    val initialPage: Int = 1,
    val layoutType: String = "LIST",
    val showVne: Boolean = false,
    val categoryType: String = "",
    val pageId: String,
    val footerWidgets: List<HomeScreenWidget>?,
    val analyticsEventMeta: Map<String, String>?,
    val subCategoryInfo: SubcategoryInfo? = null

) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * Non-null strings are read back with !!, so a null sneaking into any of them makes
     * createFromParcel throw instead of producing an empty value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.dzid)
        parcel.writeString(this.category)
        // TaskSession has no presence flag, so the reader calls TaskSession.CREATOR directly at
        // this position.
        this.taskSession.writeToParcel(parcel, flags)
        if (screenContext != null) {
            parcel.writeInt(1)
            screenContext.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.source)
        parcel.writeInt(if (this.fromSearch) 1 else 0)
        parcel.writeInt(if (this.noPagination) 1 else 0)
        parcel.writeString(this.subCategory)
        // The count comes first so the reader can size its list; for two products the parcel holds
        // 2 followed by the two items.
        parcel.writeInt(this.products.size)
        this.products.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(this.initialPage)
        parcel.writeString(this.layoutType)
        parcel.writeInt(if (this.showVne) 1 else 0)
        parcel.writeString(this.categoryType)
        parcel.writeString(this.pageId)
        // Unlike products, this list can be null, so it gets a flag before its count: null writes
        // just 0, an empty list writes 1 then 0.
        if (footerWidgets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(footerWidgets.size)
            // writeParcelable records each widget's class name, which lets readParcelable rebuild
            // the concrete type with the given class loader.
            footerWidgets.forEach { parcel.writeParcelable(it, flags) }
        }
        if (analyticsEventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(analyticsEventMeta.size)
            // Entries go out as key then value; one entry is written as 1, 1, key, value.
            analyticsEventMeta.entries.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if (subCategoryInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subCategoryInfo.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CategoryFragmentScreenData> {
        override fun createFromParcel(parcel: Parcel): CategoryFragmentScreenData {
            return CategoryFragmentScreenData(
                parcel.readString()!!,
                parcel.readString()!!,
                TaskSession.CREATOR.createFromParcel(parcel),
                parcel.run {
                    // The flag read here must be consumed before the object itself, matching the 1
                    // or 0 written ahead of screenContext.
                    if (readInt() == 0) {
                        null
                    } else {
                        parcelableCreator<StoreScreenContext>().createFromParcel(this)
                    }
                },
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.run {
                    // The loop reads exactly the written count; a mismatch would shift every later
                    // field.
                    val size = readInt()
                    val products = ArrayList<ProductItem>(size)
                    for (i in 0 until size) {
                        products.add(ProductItem.CREATOR.createFromParcel(parcel))
                    }
                    products
                },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        val widgets = ArrayList<HomeScreenWidget>(size)
                        for (i in 0 until size) {
                            widgets.add(
                                readParcelable<HomeScreenWidget>(
                                    CategoryFragmentScreenData::class.java.classLoader
                                )!!
                            )
                        }
                        widgets
                    }
                },
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        // LinkedHashMap keeps entries in the order they were written, so iteration
                        // order survives the round trip.
                        val map = LinkedHashMap<String, String>(size)
                        for (i in 0 until size) {
                            map[readString()!!] = readString()!!
                        }
                        map
                    }
                },
                parcel.run {
                    // Last field, so it must stay in step with the final block of writeToParcel.
                    if (readInt() == 0) {
                        null
                    } else {
                        SubcategoryInfo.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        /**
         * Returns an array of nulls that the Parcelable framework fills in itself.
         */
        override fun newArray(size: Int): Array<CategoryFragmentScreenData?> {
            return arrayOfNulls(size)
        }
    }
}
