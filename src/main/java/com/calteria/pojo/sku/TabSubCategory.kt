/*
 * Holds a titled group of products and round-trips it through a Parcel, nesting each ProductItem
 * through its own writer and creator in field order. It can also stamp a variant and a layout type
 * onto its products.
 */
package com.calteria.pojo.sku

import android.os.Parcel
import android.os.Parcelable

data class TabSubCategory(
  var title: String? = null, var subcategoryHeaderVisible: Boolean? = true, var products: List<ProductItem>? = null
) : Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    out.writeInt(if (subcategoryHeaderVisible == null) 0 else subcategoryHeaderVisible!!.run {
      out.writeInt(1)
      if (this) 1 else 0
    })

    if (products == null) {
      out.writeInt(0)
    } else {

      out.writeInt(1)
      out.writeInt(products!!.size)
      for (i in products!!) {
        i.writeToParcel(out, flags)
      }
    }
  }

  /**
   * For each product where hasVariants is true, takes the first variant of the first variant type,
   * or null if any link is missing. A null layoutType leaves each product's own layout untouched.
   */
  fun assignLatestVariantInCaseOfOneVariant(layoutType: String?) {
    products?.forEach { hub ->
      if (hub.hasVariants()) {
        hub.latestVariant =
                hub.customizationData?.variantTypes?.get(0)?.variants?.get(0)
      }
      layoutType?.let {
        hub.layoutType = it
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<TabSubCategory> {
      override fun createFromParcel(source: Parcel) = TabSubCategory(source.readString(), source.run {
        if (readInt() == 0) null else readInt() != 0
      }, source.run {
        // Reads the presence flag, then the count of products to rebuild.
        if (readInt() != 0) {
          (0 until readInt()).mapTo(ArrayList()) {
            ProductItem.CREATOR.createFromParcel(source)
          }

        } else {
          null
        }
      })


      override fun newArray(size: Int) = arrayOfNulls<TabSubCategory?>(size)
    }
  }
}
