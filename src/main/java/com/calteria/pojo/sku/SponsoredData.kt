/*
 * Describes a sponsored label block: its type, position, separator flag, spacing, background
 * colour, title and label entries. Every field is parcelled in declaration order. Each nullable
 * field other than the string gets an int presence flag first, and createFromParcel consumes them
 * in the same sequence.
 */
package com.calteria.pojo.sku

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import java.io.Serializable

data class SponsoredData(
  val type: SkuLabelType?,
  val position: SkuLabelPosition?,
  val isSeparatorEnabled: Boolean?,
  val labelSpacing: Int? = null,
  val bgColor: String? = null,
  val title: SpanText? = null,
  val data: List<SkuLabelConfigData>?
) : Serializable, Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {

    // Flag 0 means null and nothing more is written. Flag 1 means the value follows, with enums
    // writing their name through their own writeToParcel.
    if (type == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      type.writeToParcel(parcel,flags)
    }

    if (position == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      position.writeToParcel(parcel,flags)
    }

    // A Boolean takes two ints: false writes 1 then 0, and null writes only 0. The reader maps a
    // nonzero second int to true.
    if (isSeparatorEnabled == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (isSeparatorEnabled) 1 else 0)
    }

    if (labelSpacing == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(labelSpacing)
    }

    // No flag here, because writeString records null itself.
    parcel.writeString(bgColor)

    if (title == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      title.writeToParcel(parcel,flags)
    }

    // Same list shape as elsewhere: flag, count, then each SkuLabelConfigData in order.
    if (data == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(data.size)
      data.forEach { it.writeToParcel(parcel,flags) }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SponsoredData> {
    override fun createFromParcel(parcel: Parcel): SponsoredData {
      // Arguments are read positionally in source order, matching writeToParcel exactly.
      // Reordering either side would misalign every later field.
      return SponsoredData(
        if (parcel.readInt() == 0) null else SkuLabelType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else SkuLabelPosition.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else parcel.readInt() != 0,
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else {
          // Example: three entries are written as 1, 3, entry, entry, entry. This reads 3 and
          // builds an ArrayList of three.
          val size = parcel.readInt()
          ArrayList<SkuLabelConfigData>().apply {
            (0 until size).forEach { _ ->
              add(SkuLabelConfigData.CREATOR.createFromParcel(parcel))
            }
          }
        },
      )
    }

    override fun newArray(size: Int): Array<SponsoredData?> {
      return arrayOfNulls(size)
    }
  }
}
