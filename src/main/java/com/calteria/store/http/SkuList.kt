/*
 * Wraps a nullable product list and parcels it behind a presence flag, so that a null list and an
 * empty list come back as different values.
 */
package com.calteria.store.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import java.io.Serializable

data class SkuList(val products: List<ProductItem>?): Serializable, Parcelable {
    class Creator: Parcelable.Creator<SkuList> {
        override fun createFromParcel(parcel: Parcel): SkuList = SkuList( if (parcel.readInt() == 0) null else run { val l = parcel.readInt(); val gen_l = ArrayList<ProductItem>(l); for (i in 0 until l) {gen_l.add(ProductItem.CREATOR.createFromParcel(parcel))}; gen_l })
            override fun newArray(size: Int): Array<SkuList?> = arrayOfNulls(size)
                
        }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SkuList> = Creator()
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int): Unit {
          // A null list writes only 0. Otherwise it writes 1, the size and then each item, so two
          // products become 1, 2, item, item.
          if (products == null) out.writeInt(0)
        else { out.writeInt(1); out.writeInt(products.size); products.forEach { it.writeToParcel(out, flags) } }
    }
}
