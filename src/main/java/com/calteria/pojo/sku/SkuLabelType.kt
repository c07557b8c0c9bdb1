/*
 * Lists the label kinds. Moshi maps each JSON name to the matching constant, and a Parcel carries
 * only the constant's name.
 */
package com.calteria.pojo.sku

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

enum class SkuLabelType : Parcelable, Serializable {
  @Json(name = "LABEL_WITH_IMAGE") LABEL_WITH_IMAGE,
  @Json(name = "SKU_TITLE_LABEL") SKU_TITLE_LABEL;

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
  }

  companion object CREATOR : Parcelable.Creator<SkuLabelType> {
    override fun createFromParcel(source: Parcel): SkuLabelType {
      // Mirrors writeToParcel. valueOf throws for any name other than the two constants, and !!
      // throws on null.
      return valueOf(source.readString()!!)
    }

    override fun newArray(size: Int): Array<SkuLabelType?> {
      return arrayOfNulls(size)
    }
  }
}
