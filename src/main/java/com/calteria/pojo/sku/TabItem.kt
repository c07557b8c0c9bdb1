/*
 * Describes one tab (title, thumbnail and image flags, layout type and subcategories) and
 * round-trips it through a Parcel. The creator reads fields in exactly the order writeToParcel
 * writes them, and each subcategory is nested inline by its own writer and creator.
 */
package com.calteria.pojo.sku

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TabItem (

    var hasThumnails: Boolean = false,

    var showVneImg : Boolean = false,

    var tabTitle: String? = null,

    @SerializedName("subCategories") var tabSubCategories: List<TabSubCategory>? = null,

    var layoutType :String? = LIST_TYPE
) :Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(if (hasThumnails) 1 else 0)
    out.writeInt(if(showVneImg) 1 else 0)
    out.writeString(tabTitle)
    // A leading 0 or 1 marks a null or present list, so null and empty lists stay distinct after
    // unparcelling.
    if (tabSubCategories == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(tabSubCategories!!.size)
      for (i in tabSubCategories!!) {
        i.writeToParcel(out, flags)
      }
    }
    out.writeString(layoutType)

  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {

    const val LIST_TYPE = "LIST"
    const val GRID_TYPE = "GRID"
    const val GRID_TYPE_V2 = "GRID_V2"
    const val GRID_TYPE_V3 = "GRID_V3"
    const val SMALL_ITEM = "SMALL_ITEM"
    const val BIG_ITEM = "BIG_ITEM"

    @JvmField
    val CREATOR = object :Parcelable.Creator<TabItem> {
      override fun createFromParcel(source: Parcel) = TabItem(source.run{
        readInt()!=0
      },source.run {
        readInt()!=0
      },source.readString(),source.run {
        // The first readInt is the presence flag and the second is the size; for example, 1 then 3
        // reads three subcategories back to back.
        if (readInt() == 0) null else (0 until readInt()).mapTo(ArrayList()) {
          TabSubCategory.CREATOR.createFromParcel(source)
        }
      },source.readString())


      override fun newArray(size: Int) = arrayOfNulls<TabItem?>(size)

    }
  }
}
