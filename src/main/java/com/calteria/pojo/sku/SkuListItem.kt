/*
 * Holds optional lists of tab items and subcategories, plus a layout type that defaults to "LIST".
 * Each list is parcelled as a presence flag, then a count, then each element in order.
 */
package com.calteria.pojo.sku

import android.os.Parcel
import android.os.Parcelable

data class SkuListItem(
  var tabs: ArrayList<TabItem>? = null,
  var subCategories: ArrayList<TabSubCategory>? = null,
  var layoutType: String? = "LIST"

) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {

    // An empty list writes 1 then 0, so empty and null stay distinct after reading.
    if (tabs == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(tabs!!.size)
      tabs!!.forEach { it.writeToParcel(parcel,flags) }
    }

    if (subCategories == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(subCategories!!.size)
      subCategories!!.forEach { it.writeToParcel(parcel,flags) }
    }
    // Because this goes through writeString, a null layoutType comes back as null, not as the
    // "LIST" default.
    parcel.writeString(layoutType)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SkuListItem> {
    override fun createFromParcel(parcel: Parcel): SkuListItem {
      // Arguments are evaluated left to right, matching the write order: tabs block, subcategories
      // block, then layoutType.
      return SkuListItem(
        if(parcel.readInt()==0) null else ArrayList<TabItem>().apply {
          // Example: two tabs are written as 1, 2, tab, tab. The flag has already been consumed,
          // so this reads 2 and loops twice.
          val size = parcel.readInt()
          (0 until size).forEach { _ ->
            add(TabItem.CREATOR.createFromParcel(parcel))
          }
        },

        if(parcel.readInt() == 0) null else ArrayList<TabSubCategory>().apply {
          val size = parcel.readInt()
          (0 until size).forEach { _ ->
            add(TabSubCategory.CREATOR.createFromParcel(parcel))
          }
        },

        layoutType = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<SkuListItem?> {
      return arrayOfNulls(size)
    }
  }
}
