/*
 * Holds a key/value pair that is shown as a home-screen widget of view type COUPON_SECTION. It
 * implements HomeScreenWidget, so the base adapter can place it and read its metadata, disabled
 * flag and styling. writeToParcel puts each nullable field behind an int presence flag, and
 * CREATOR reads the same flags back in the same order, so a null stays null after the round trip.
 */
package `in`.calteria.couponCode.model

import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

import java.util.LinkedHashMap

data class CouponSectionKeyValueStruct(
    val key: String,
    val value: String,
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val eventMeta: Map<String, String>? = null,
    override val disabled: Boolean? = false,
    override val styling: CustomStyling? = null
) : Parcelable, HomeScreenWidget {
  /**
   * If no styling was given, this returns a CustomStyling with all five arguments null instead of
   * returning null.
   */
  override fun styling() = styling ?: CustomStyling(null, null, null, null, null)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(key)
    parcel.writeString(value)
    parcel.writeString(viewTypeForBaseAdapter)
    // Layout: flag 1, then the entry count, then a key and a value for each entry; a null map
    // writes only flag 0.
    eventMeta?.let {
      parcel.writeInt(1)
      parcel.writeInt(it.size)
      for ((k, v) in it) {
        parcel.writeString(k)
        parcel.writeString(v)
      }
    } ?: let { parcel.writeInt(0) }
    // The three states are kept apart: null writes 0; true writes 1, 1; false writes 1, 0.
    disabled?.let {
      parcel.writeInt(1)
      parcel.writeInt(if (it) 1 else 0)
    } ?: let { parcel.writeInt(0) }

    // CustomStyling writes its own fields after the flag, and CustomStyling.CREATOR reads them
    // back in createFromParcel.
    styling?.let {
      parcel.writeInt(1)
      it.writeToParcel(parcel, flags)
    } ?: let { parcel.writeInt(0) }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    private const val TYPE = "COUPON_SECTION"

    @JvmField
    val CREATOR = object : Parcelable.Creator<CouponSectionKeyValueStruct> {
      override fun createFromParcel(parcel: Parcel): CouponSectionKeyValueStruct {
        val key = parcel.readString()!!
        val value = parcel.readString()!!
        // A null written here is passed on as an explicit null, so the default TYPE does not come
        // back.
        val tag = parcel.readString()
        var eventMeta: MutableMap<String, String>? = null
        if (parcel.readInt() != 0) {
          val size = parcel.readInt()
          // LinkedHashMap keeps the entries in the order they were written; size only sets the
          // starting capacity.
          eventMeta = LinkedHashMap<String, String>(size).apply {
            for (i in 0 until size) {
              // Kotlin evaluates arguments left to right, so the key is read before the value, as
              // they were written.
              put(parcel.readString()!!, parcel.readString()!!)
            }
          }
        }
        // Flag 0 means null; otherwise the next int gives the value, where any non-zero int counts
        // as true.
        val disabled = if (parcel.readInt() == 0) null else {
          parcel.readInt() != 0
        }
        val styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
        return CouponSectionKeyValueStruct(key, value, tag, eventMeta, disabled, styling)
      }

      override fun newArray(size: Int): Array<CouponSectionKeyValueStruct?> = arrayOfNulls(size)
    }
  }
}
