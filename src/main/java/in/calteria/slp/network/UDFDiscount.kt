/*
 * Holds a discount setting with its threshold and widget metadata, and writes and reads it as a
 * Parcelable in a fixed field order.
 */
package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UDFDiscount(val enabled: Boolean, @SerialName("mov") val thresholdAmount: Int, val widgetData: UDFMeta) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(if (enabled) 1 else 0)
    out.writeInt(thresholdAmount)
    // widgetData is written inline without a class name, so it is read back directly through
    // UDFMeta.CREATOR.
    widgetData.writeToParcel(out, flags)
  }
  class Creator : Parcelable.Creator<UDFDiscount> {
    override fun createFromParcel(source: Parcel): UDFDiscount {
      return UDFDiscount(source.readInt() != 0, source.readInt(), UDFMeta.CREATOR.createFromParcel(source))
    }
    override fun newArray(size: Int): Array<UDFDiscount?> {
      return arrayOfNulls(size)
    }
  }
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UDFDiscount> = Creator()
  }
}
