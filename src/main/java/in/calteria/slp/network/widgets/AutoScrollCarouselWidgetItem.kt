/*
 * Holds one carousel entry that kotlinx.serialization decodes and that can also be passed through
 * Android Parcels by hand. writeToParcel writes the fields in a fixed order and puts an int flag
 * before each nullable nested value. Creator.createFromParcel reads the fields back in that same
 * order, so the two methods must be changed together.
 */
package `in`.calteria.slp.network.widgets

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.slp.network.actions.CalteriaAction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AutoScrollCarouselWidgetItem(
  val imageUrl: String?,
  val media: Media?,
  val title: String?,
  val subtitle: String?,
  val eventMeta: Map<String, String>? = null,
  val action: CalteriaAction,
  val promoTimerData: PromoTimerData? = null,
  @SerialName("disable") val disabled: Boolean? = null,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(imageUrl)
    // A present Media is written as flag 1 followed by its own parcel form, and a null one as a
    // lone 0, which matches the reader's check.
    media?.let {
      dest.writeInt(1)
      it.writeToParcel(dest, flags)
    } ?: dest.writeInt(0)
    dest.writeString(title)
    dest.writeString(subtitle)
    // A non-null map is written as a flag, a count, then key/value pairs, so two entries give 1,
    // 2, k1, v1, k2, v2.
    eventMeta?.let {
      dest.writeInt(1)
      dest.writeInt(it.size)
      it.forEach { (key, value) ->
        dest.writeString(key)
        dest.writeString(value)
      }
    } ?: dest.writeInt(0)
    dest.writeParcelable(action, flags)
    promoTimerData?.let {
      dest.writeInt(1)
      it.writeToParcel(dest, flags)
    } ?: dest.writeInt(0)
    // A non-null Boolean takes two ints, flag 1 then 1 or 0, so false and null stay distinct.
    disabled?.also { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } ?: dest.writeInt(0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AutoScrollCarouselWidgetItem> = Creator()
  }

  class Creator : Parcelable.Creator<AutoScrollCarouselWidgetItem> {
    override fun createFromParcel(parcel: Parcel): AutoScrollCarouselWidgetItem {
      val imageUrl = parcel.readString()
      val media = if (parcel.readInt() == 0) null else Media.CREATOR.createFromParcel(parcel)
      val title = parcel.readString()
      val subtitle = parcel.readString()
      val eventMeta = if (parcel.readInt() == 0) null else {
        val size = parcel.readInt()
        LinkedHashMap<String, String>(size).apply {
          repeat(size) {
            // A null key or value read from the parcel becomes an empty string here.
            put(parcel.readString() ?: "", parcel.readString() ?: "")
          }
        }
      }
      // The non-null assertion throws if the parcel holds a null action.
      val action = parcel.readParcelable<CalteriaAction?>(AutoScrollCarouselWidgetItem::class.java.classLoader)!!
      val timerData = if (parcel.readInt() == 0) null else PromoTimerData.CREATOR.createFromParcel(parcel)
      val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      return AutoScrollCarouselWidgetItem(
        imageUrl, media, title, subtitle, eventMeta, action, timerData, disabled
      )
    }

    override fun newArray(size: Int): Array<AutoScrollCarouselWidgetItem?> = arrayOfNulls(size)
  }
}
