/*
 * Holds one label's optional title, background colour and image URL. It writes them to a Parcel in
 * a fixed order, and createFromParcel reads them back in that same order.
 */
package com.calteria.pojo.sku

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import java.io.Serializable

data class SkuLabelConfigData(
  val title: SpanText?,
  val bgColor: String?,
  val imageUrl: String?
) : Serializable, Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // A leading int flag (0 when absent, 1 when present) tells the reader whether title bytes
    // follow. The title is written by its own writer, not as a nullable primitive.
    if (title == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      title.writeToParcel(parcel, flags)
    }
    // No flag is needed here, because writeString stores null itself.
    parcel.writeString(bgColor)
    parcel.writeString(imageUrl)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SkuLabelConfigData> {
    override fun createFromParcel(parcel: Parcel): SkuLabelConfigData {
      return SkuLabelConfigData(
        if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<SkuLabelConfigData?> {
      return arrayOfNulls(size)
    }
  }
}
