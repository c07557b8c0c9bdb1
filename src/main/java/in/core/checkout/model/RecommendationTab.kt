/*
 * Holds one titled tab of recommended products and parcels it so it can be passed between
 * components. writeToParcel writes the title, then a presence flag, the item count and each
 * ProductItem, and TabParcelCreator reads them back in the same order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.Json
import tabs.TabContent

data class RecommendationTab(
    @Json(name = "title")
    val title: String?,
    @Json(name = "productItems")
    val productItems: List<ProductItem>? = null
) : Parcelable, TabContent {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A missing title becomes an empty string, since title() must return a non-null value.
     */
    override fun title(): String {
        return title ?: ""
    }

    override fun getItemList(): List<ProductItem>? {
        return productItems
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(title)
            if (productItems == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(productItems.size)
                // Each item writes its own fields, so the matching read must go through
                // ProductItem.CREATOR.
                productItems.forEach { it.writeToParcel(out, flags) }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendationTab> = TabParcelCreator()
    }
    class TabParcelCreator : Parcelable.Creator<RecommendationTab> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            RecommendationTab(
                title = readString(),
                productItems = if (readInt() == 0) {
                    null
                } else {
                    val size = readInt()
                    ArrayList<ProductItem>(size).apply {
                        // Inside apply, this is the list, so this@with names the parcel being
                        // read.
                        repeat(size) { add(ProductItem.CREATOR.createFromParcel(this@with)) }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<RecommendationTab?> {
            return arrayOfNulls(size)
        }
    }
}
