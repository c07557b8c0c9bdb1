/*
 * Holds the title, subtitle and image URL shown by the widget, and parcels them in a fixed order.
 * Title and subtitle each carry a 0/1 presence int before their SpanText data, and the image URL
 * comes last as a plain string. createFromParcel reads back in exactly that order.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class PartnerUnassignedWidgetData(
  val title: SpanText?,
  val subtitle: SpanText?,
  @Json(name = "image_url")  val imageUrl: String,
): Parcelable {

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PartnerUnassignedWidgetData> {
      override fun createFromParcel(parcel: Parcel) = PartnerUnassignedWidgetData(
        parcel.run { if (readInt() == 0) null else SpanText.CREATOR.createFromParcel(this) },
        parcel.run { if (readInt() == 0) null else SpanText.CREATOR.createFromParcel(this) },
        parcel.readString()!!
      )
      override fun newArray(size: Int) = arrayOfNulls<PartnerUnassignedWidgetData>(size)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) = out.run {
    // Writing 0 with no body keeps the reader in step, because the reader skips SpanText parsing
    // when it sees 0.
    if (title == null) writeInt(0) else {
      writeInt(1)
      title.writeToParcel(out, flags)
    }
    if (subtitle == null) writeInt(0) else {
      writeInt(1)
      subtitle.writeToParcel(out, flags)
    }
    writeString(imageUrl)
  }
}
