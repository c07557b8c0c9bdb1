/*
 * Screen action carrying a product item, a count, a list position and optional analytics key-value
 * pairs, flattened to an Android Parcel and rebuilt from it. writeToParcel and
 * SkuDetailsActionCreator must keep one field order: product item, count, position, a null flag,
 * then the map size and its pairs.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import com.calteria.pojo.sku.ProductItem

data class SkuDetailsAction(

    val sku: ProductItem,
    val count: Int,
    val itemPosition: Int = -1,
    val analyticsEventMeta: Map<String, String>? = null

) : ScreenAction(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        sku.writeToParcel(out, flags)
        out.writeInt(count)
        out.writeInt(itemPosition)
        // A lone 0 marks a null map; the reader's when turns 0 back into null and reads nothing
        // further.
        if (analyticsEventMeta == null) {
            out.writeInt(0)
            return
        }

        out.writeInt( 1 )
        out.writeInt(analyticsEventMeta.size)
        analyticsEventMeta.entries.map {

                out.writeString(it.key)
                out.writeString(it.value)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuDetailsAction> = SkuDetailsActionCreator()
    }

    class SkuDetailsActionCreator : Parcelable.Creator<SkuDetailsAction> {

        override fun createFromParcel(parcel: Parcel): SkuDetailsAction? =
                SkuDetailsAction(
                        ProductItem.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> LinkedHashMap<String, String>().also {
                            // For a map of "a" to "x" the parcel holds 1, 1, "a", "x": size 1
                            // makes the loop run once, and LinkedHashMap keeps pairs in written
                            // order.
                            var size = parcel.readInt()
                            while (size-- > 0) {
                                it[parcel.readString()!!] = parcel.readString()!!
                            }
                        }
                    }

                )


        override fun newArray(size: Int): Array<SkuDetailsAction?> = arrayOfNulls(size)
    }
}
