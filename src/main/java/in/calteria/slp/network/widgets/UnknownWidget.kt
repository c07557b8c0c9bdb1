/*
 * Holds a widget that kotlinx.serialization can decode and that can also pass through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order.
 * Each nullable field except the view type is preceded by an int flag, 0 for null and 1 for
 * present.
 */
package `in`.calteria.slp.network.widgets

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.slp.network.CustomStyling
import `in`.calteria.slp.network.CalteriaWidget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnknownWidget(
  override val disabled: Boolean?,
  override val styling: CustomStyling?,
  @SerialName("event_meta") override val eventMeta: Map<String, String>?,
  override val viewTypeForBaseAdapter: String? = TYPE,
) : Parcelable, CalteriaWidget {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Returns a CustomStyling built from five nulls when styling is absent, so callers never receive
   * null.
   */
  override fun styling(): CustomStyling {
    return styling ?: CustomStyling(null, null, null, null, null)
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (disabled == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (disabled) 1 else 0)
    }
    if (styling == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      styling.writeToParcel(parcel, flags)
    }
    if (eventMeta == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The entry count is written first, so the reader knows how many key/value string pairs to
      // consume.
      parcel.writeInt(eventMeta.size)
      for ((k, v) in eventMeta) {
        parcel.writeString(k)
        parcel.writeString(v)
      }
    }
    parcel.writeString(viewTypeForBaseAdapter)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UnknownWidget> = object : Parcelable.Creator<UnknownWidget> {
      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(parcel: Parcel): UnknownWidget {
        // Reads the flag, then the value only if the flag is nonzero: ints 1,0 give false; a lone
        // 0 gives null.
        val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        val styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
        val eventMeta = if (parcel.readInt() == 0) null else {
          val size = parcel.readInt()
          // LinkedHashMap keeps the entries in the order they were written.
          LinkedHashMap<String?, String?>(size).apply {
            repeat(size) {
              this[parcel.readString()] = parcel.readString()
            }
          }
        }
        val viewType: String? = parcel.readString()

        return UnknownWidget(disabled, styling, eventMeta as Map<String, String>?, viewType)
      }

      override fun newArray(size: Int): Array<UnknownWidget?> {
        return arrayOfNulls(size)
      }
    }

    /**
     * Default for viewTypeForBaseAdapter.
     */
    const val TYPE = "UnknownWidget"
  }
}
