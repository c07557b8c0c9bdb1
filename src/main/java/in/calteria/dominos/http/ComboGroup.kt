/*
 * Holds one combo group and its product items, and can be stored in a Parcel or through Java
 * serialization. The parcel order is: id, four strings, a product count with each product's data,
 * the provider group id, and then the nullable showVneImg flag. createFromParcel must read the
 * fields in exactly that order. Product items are parcelled by ProductItem's own CREATOR and
 * writeToParcel.
 */
package `in`.calteria.dominos.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import java.io.Serializable

data class ComboGroup(
    val _id: Int,
    val title: String,
    val subTitle: String,
    val skuId: String,
    val productType: String,
    val products: List<ProductItem>,
    val providerGroupId: Int,
    val showVneImg: Boolean? = false
) : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComboGroup> {
            override fun createFromParcel(source: Parcel) = ComboGroup(
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                // Products are written as a count followed by each item's own parcel data
                source.readInt().let { size ->
                    ArrayList<ProductItem>(size).apply {
                        repeat(size) { add(ProductItem.CREATOR.createFromParcel(source)) }
                    }
                },
                source.readInt(),
                // A presence flag precedes the value of the nullable boolean
                if (source.readInt() == 0) null else source.readInt() != 0
            )

            override fun newArray(size: Int): Array<ComboGroup?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(_id)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(skuId)
        dest.writeString(productType)
        dest.writeInt(products.size)
        for (item in products) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(providerGroupId)
        // The first int marks whether showVneImg is present. null writes only 0, true writes 1
        // then 1, and false writes 1 then 0. The reader expects this two-step layout, so it can
        // give back null rather than the default false.
        dest.writeInt(showVneImg.let { if (it == null) 0 else 1 })
        showVneImg?.let { dest.writeInt(if (it) 1 else 0) }
    }
}
