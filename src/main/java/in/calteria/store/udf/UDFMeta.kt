/*
 * Optional widget parts of a discount: the notification line plus the progress, discount and
 * success spans, with the JSON key movNotifObj mapped to movNotificationObj. In the parcel, each
 * part is preceded by an int flag: 0 for null, or 1 when the part's own data follows.
 * createFromParcel reads the flags and parts in the same order.
 */
package `in`.calteria.store.udf

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class UDFMeta(
  @SerializedName("movNotifObj")
  @Json(name = "movNotifObj")
  val movNotificationObj: MovNotificationObject?,
  val movProgressObj: UDFSpan?,
  val discountObj: UDFSpan?,
  val successObj: UDFSpan?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Example: with only discountObj set, the parcel holds 0, 0, 1, the discount data, then 0.
    if (movNotificationObj == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      movNotificationObj.writeToParcel(out, flags)
    }
    if (movProgressObj == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      movProgressObj.writeToParcel(out, flags)
    }
    if (discountObj == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      discountObj.writeToParcel(out, flags)
    }
    if (successObj == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      successObj.writeToParcel(out, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<UDFMeta> {
    override fun createFromParcel(parcel: Parcel): UDFMeta {
      // Each readInt consumes one flag before deciding whether to read the part, so the argument
      // order must match writeToParcel exactly.
      return UDFMeta(
          if (parcel.readInt() == 0) null else MovNotificationObject.CREATOR.createFromParcel(
              parcel
          ),
          if (parcel.readInt() == 0) null else parcelableCreator<UDFSpan>().createFromParcel(parcel),
          if (parcel.readInt() == 0) null else parcelableCreator<UDFSpan>().createFromParcel(parcel),
          if (parcel.readInt() == 0) null else parcelableCreator<UDFSpan>().createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<UDFMeta?> {
      return arrayOfNulls(size)
    }
  }
}
