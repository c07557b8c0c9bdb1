/*
 * Pairs text with an optional list of CalteriaSpan and writes both to a Parcel in a fixed order
 * that createFromParcel reads back in the same order.
 */
package com.calteria.pojo

import android.os.Parcel
import android.os.Parcelable
import `in`.core.ui.CalteriaSpan
import java.io.Serializable

data class SpanText(
  val text: String,
  val span: List<CalteriaSpan>?
) : Serializable, Parcelable {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(text)
    // A 1 or 0 flag precedes the list so null survives the round trip, while an empty list writes
    // 1 then size 0.
    if (span != null) {
      out.writeInt(1)
      out.writeInt(span.size)
      span.forEach {
        it.writeToParcel(out, flags)
      }
    } else {
      out.writeInt(0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<SpanText> {
    override fun createFromParcel(parcel: Parcel): SpanText {
      return SpanText(
        text = parcel.readString()!!,
        span = if (parcel.readInt() == 0) {
          null
        } else {
          // The size is read only after a non-zero flag, matching the write order.
          val size = parcel.readInt()
          val result = ArrayList<CalteriaSpan>(size)
          for (i in 0 until size) {
            result.add(i, CalteriaSpan.CREATOR.createFromParcel(parcel))
          }
          result
        }
      )
    }

    override fun newArray(size: Int): Array<SpanText?> {
      return arrayOfNulls(size)
    }
  }
}
