/*
 * Describes a progress bar: its type, an optional start timestamp and duration in seconds, and an
 * optional end title and list of end subtitles. writeToParcel puts type first, then a 0/1 flag
 * before each optional field. createFromParcel mirrors that order exactly. The timestamp is a
 * long, so reading it with anything but readLong would misalign every later field.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class ProgressBarData(
  val type: String,
  @Json(name = "start_timestamp")val startTimeStamp: Long?,
  @Json(name = "duration_in_sec")val duration: Int?,
  @Json(name = "end_title") val endTitle: SpanText?,
  @Json(name = "end_subtitle") val endSubtitle: List<SpanText>?
): Parcelable {

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ProgressBarData> {
      override fun createFromParcel(parcel: Parcel) = ProgressBarData(
        parcel.readString()!!,
        parcel.run { if (readInt() == 0) null else readLong() },
        parcel.run { if (readInt() == 0) null else readInt() },
        parcel.run { if (readInt() == 0) null else SpanText.CREATOR.createFromParcel(this) },
        parcel.run { if (readInt() == 0) null else ArrayList<SpanText>().apply { repeat(readInt()) { add(SpanText.CREATOR.createFromParcel(parcel)) } } }
      )
      override fun newArray(size: Int) = arrayOfNulls<ProgressBarData>(size)
    }
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) = out.run {
    writeString(type)
    if (startTimeStamp == null) writeInt(0) else {
      writeInt(1)
      writeLong(startTimeStamp)
    }
    if (duration == null) writeInt(0) else {
      writeInt(1)
      writeInt(duration)
    }
    if (endTitle == null) writeInt(0) else {
      writeInt(1)
      endTitle.writeToParcel(out, flags)
    }
    if (endSubtitle == null) writeInt(0) else {
      writeInt(1)
      writeInt(endSubtitle.size)
      // Each subtitle is written in list order, immediately after the size that the reader uses as
      // its repeat count.
      endSubtitle.forEach { it.writeToParcel(out, flags) }
    }
  }
}
