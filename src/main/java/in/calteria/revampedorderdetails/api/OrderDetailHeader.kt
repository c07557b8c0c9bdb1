/*
 * Holds the order-detail header mapped from JSON, where title and subtitle use their property
 * names as keys. It writes itself to and reads itself from an Android Parcel by hand, and Creator
 * must read fields in the exact order writeToParcel writes them: iconUrl, title, a flagged and
 * sized subtitle list, then a flagged boolean.
 */
package `in`.calteria.revampedorderdetails.api

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class OrderDetailHeader(
  @Json(name = "icon_url")
  val iconUrl: String?,
  val title: SpanText,
  val subtitle: List<SpanText>?,
  @Json(name = "show_support_button")
  val showSupportButton: Boolean? = null,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      // writeString accepts null, and readString returns it unchanged, so iconUrl needs no
      // presence flag.
      writeString(iconUrl)
      title.writeToParcel(this, flags)
      if (subtitle == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(subtitle.size)
        subtitle.forEach {
          it.writeToParcel(this, flags)
        }
      }
      // A nullable Boolean is stored as up to two ints: absent writes a single 0, true writes 1,1
      // and false writes 1,0.
      if (showSupportButton == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if(showSupportButton) 1 else 0)
      }
    }
  }

  class Creator : Parcelable.Creator<OrderDetailHeader> {
    override fun createFromParcel(parcel: Parcel): OrderDetailHeader {
      return parcel.run {
        val iconUrl = readString()
        val title = SpanText.CREATOR.createFromParcel(this)
        var subTitles: ArrayList<SpanText>? = null
        // A 0 flag yields a null subtitle list, not an empty one.
        if (readInt() != 0) {
          val size = readInt()
          subTitles = ArrayList(size)
          for (i in 0 until size) {
            subTitles.add(SpanText.CREATOR.createFromParcel(this))
          }
        }
        var showSupportButton: Boolean? = null
        if (readInt() != 0) {
          // Any nonzero int reads back as true.
          showSupportButton = readInt() != 0
        }
        OrderDetailHeader(iconUrl, title, subTitles, showSupportButton)
      }
    }

    override fun newArray(size: Int): Array<OrderDetailHeader?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OrderDetailHeader> = Creator()
  }
}
