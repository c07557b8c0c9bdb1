/*
 * Holds a checkout-reload instruction with optional string data, named for Moshi JSON binding and
 * moved across a Parcel by hand. writeToParcel writes the type, then a 0/1 flag for data and, if
 * it is present, the count and pairs that CREATOR reads back in the same order.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ReloadCheckoutAction(
  @Json(name = "type") val type: String,
  @Json(name = "data") val data: Map<String, String>?,
) : HomeScreenAction() {
  override fun type(): String = TYPE

  companion object {
    const val TYPE: String = "RELOAD_CHECKOUT"

    @JvmField
    val CREATOR: Parcelable.Creator<ReloadCheckoutAction> = object : Parcelable.Creator<ReloadCheckoutAction> {
      override fun createFromParcel(parcel: Parcel): ReloadCheckoutAction {
        val type = parcel.readString()!!
        // This is the presence flag, and the entry count is the next int.
        val size = parcel.readInt()
        // Entries are read as written, null keys or values included
        @Suppress("UNCHECKED_CAST")
        val data = if (size == 0) {
          null
        } else {
          mutableMapOf<String?, String?>().apply {
            repeat(parcel.readInt()) {
              put(parcel.readString(), parcel.readString())
            }
          } as Map<String, String>
        }
        return ReloadCheckoutAction(type, data)
      }

      override fun newArray(size: Int): Array<ReloadCheckoutAction?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(type)
    // Null data becomes a single 0, and a non-null but empty map becomes 1, 0, which reads back as
    // an empty map.
    if (data == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(data.size)
      data.forEach {
        out.writeString(it.key)
        out.writeString(it.value)
      }
    }
  }
}
