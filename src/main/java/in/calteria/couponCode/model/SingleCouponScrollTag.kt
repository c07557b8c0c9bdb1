/*
 * Holds a list of KeyValueMapStruct entries and a position as a home-screen widget, and writes
 * itself to and from an Android Parcel by hand. writeToParcel and Creator.createFromParcel must
 * match field for field. The order is the list count, then each entry, then position and view
 * type, then eventMeta, disabled and styling. Each of those last three starts with an int flag: 0
 * for null, 1 for present. Changing the order or adding a field on only one side shifts every
 * later read.
 */
package `in`.calteria.couponCode.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class SingleCouponScrollTag(
  val list: List<KeyValueMapStruct>,
  val position: Int,
  override var viewTypeForBaseAdapter: String? = TYPE,
   override val eventMeta: Map<String, String>? = null,
   override val disabled: Boolean? = false,
   override val styling: CustomStyling? = null
) : Parcelable, HomeScreenWidget {

  override fun describeContents(): Int {
    return 0
  }

  override fun styling(): CustomStyling {
    // Falls back to a default CustomStyling so callers get a non-null value even when styling was
    // never set.
    return styling ?: CustomStyling()
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The count comes first so createFromParcel knows how many entries to read back.
    out.writeInt(list.size)
    list.forEach { it.writeToParcel(out, flags) }
    out.writeInt(position)
    out.writeString(viewTypeForBaseAdapter)
    if (eventMeta == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(eventMeta.size)
      eventMeta.entries.forEach {
        out.writeString(it.key)
        out.writeString(it.value)
      }
    }
    if (disabled == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // Two ints encode the nullable Boolean: null writes 0, false writes 1 then 0, and true
      // writes 1 then 1.
      out.writeInt(if (disabled) 1 else 0)
    }
    if (styling == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      styling.writeToParcel(out, flags)
    }
  }

  class Creator : Parcelable.Creator<SingleCouponScrollTag> {
    override fun createFromParcel(parcel: Parcel): SingleCouponScrollTag {
      // Reads exactly as many entries as the count says, so an empty list writes 0 and reads back
      // as an empty list.
      val list = (0 until parcel.readInt()).map {
        parcelableCreator<KeyValueMapStruct>().createFromParcel(parcel)
      }.toMutableList()
      val position = parcel.readInt()
      val viewTypeForBaseAdapter = parcel.readString()
      // Entries are read as written; the map keeps whatever the parcel holds.
      @Suppress("UNCHECKED_CAST")
      val eventMeta = if (parcel.readInt() == 0) {
        null
      } else {
        (0 until parcel.readInt()).fold(mutableMapOf<String?, String?>(), { acc, _ ->
          acc.apply { this[parcel.readString()] = parcel.readString() }
        }) as Map<String, String>
      }
      // Reads the second int only when the flag is non-zero, mirroring the two-int encoding above.
      val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val styling = if (parcel.readInt() != 0) {
        CustomStyling.CREATOR.createFromParcel(parcel)
      } else {
        null
      }
      return SingleCouponScrollTag(
        list = list,
        position = position,
        viewTypeForBaseAdapter = viewTypeForBaseAdapter,
        eventMeta = eventMeta,
        disabled = disabled,
        styling = styling
      )
    }

    override fun newArray(size: Int): Array<SingleCouponScrollTag?> {
      return Array(size)
      { null }
    }
  }

  companion object {
    private const val TYPE = "COUPON_TAGS"
    @JvmField
    val CREATOR: Parcelable.Creator<SingleCouponScrollTag> = Creator()
  }
}
