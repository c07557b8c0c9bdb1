/*
 * Holds a separator's background color, height and line style, parcelled as bgColor, a 0/1 flag
 * plus height, then separatorStyle, with createFromParcel reading in that same order. REGULAR and
 * DASHED are the named style values.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SeparatorStyleData(
    val bgColor: String?,
    val height: Int?,
    @Json(name = "separator_style")
    val separatorStyle: String? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(bgColor)
    parcel.run {
      // A null height writes only 0; a height of 8 writes 1 then 8.
      if (height == null) writeInt(0) else {
        writeInt(1)
        writeInt(height)
      }
    }
    parcel.writeString(separatorStyle)
  }

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SeparatorStyleData) return false
    if (bgColor != other.bgColor) return false
    if (height != other.height) return false
    if (separatorStyle != other.separatorStyle) return false
    return true
  }

  override fun hashCode(): Int {
    var result = bgColor?.hashCode() ?: 0
    // A null height contributes 0, the same as a height of 0, so both hash alike while equals
    // still tells them apart.
    result = 31 * result + (height ?: 0)
    result = 31 * result + (separatorStyle?.hashCode() ?: 0)
    return result
  }

  companion object {
    const val REGULAR = "REGULAR"
    const val DASHED = "DASHED"

    @JvmField
    val CREATOR: Parcelable.Creator<SeparatorStyleData> = Creator()
  }

  class Creator : Parcelable.Creator<SeparatorStyleData> {
    override fun createFromParcel(parcel: Parcel): SeparatorStyleData {
      return SeparatorStyleData(
          parcel.readString(),
          parcel.run { if (readInt() == 0) null else readInt() },
          parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<SeparatorStyleData?> {
      return arrayOfNulls(size)
    }
  }
}
