/*
 * Holds minimum and maximum error messages for variant add-ons, usable by Moshi's generated
 * adapter, Java serialization and Parcel.
 */
package com.calteria.pojo.sku

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VariantAddOnErrorText(
  var minError: String? = null, var maxError: String? = null
) : Serializable, Parcelable {
  override fun describeContents()=0

  /**
   * Write order must stay minError then maxError, since createFromParcel reads the two strings by
   * position.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(minError)
    out.writeString(maxError)
  }

  companion object CREATOR : Parcelable.Creator<VariantAddOnErrorText> {
    override fun createFromParcel(parcel: Parcel): VariantAddOnErrorText {
      return VariantAddOnErrorText(
          parcel.readString(),
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<VariantAddOnErrorText?> {
      return arrayOfNulls(size)
    }
  }
}
