/*
 * Wraps FreebieData as a home-screen widget that can also carry an action, event metadata and
 * styling, and writes its own Parcel form. writeToParcel writes data first with no presence flag,
 * then eventMeta, action, disabled, the view type and styling. CREATOR reads them back in that
 * same order, so a change on one side must be mirrored on the other.
 */
package `in`.core.checkout.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class Freebie(
  @Json(name = "data")
  val data: FreebieData,
  @Json(name = "event_meta")
  override val eventMeta: Map<String, String>? = null,
  @Json(name = "action")
  val action: HomeScreenAction?,
  @Json(name = "disable")
  override val disabled: Boolean? = false,
  @Json(name = "type")
  override var viewTypeForBaseAdapter: String? = "FREEBIE_ITEMS",
  override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {

  /**
   * Returns a CustomStyling with all five arguments null when none was supplied.
   */
  override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

  override fun writeToParcel(out: Parcel, flags: Int) {
    // data is non-null, so it is written with no flag, and the reader must consume it before any
    // other field.
    this.data.writeToParcel(out, flags)
    if (this.eventMeta == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(this.eventMeta.size)
      for (entry in eventMeta) {
        out.writeString(entry.key)
        out.writeString(entry.value)
      }
    }
    // writeParcelable records the object's class along with its content, which is why the reader
    // supplies a class loader to readParcelable.
    out.writeParcelable(this.action, flags)
    if (this.disabled == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // disabled takes a flag int followed by a value int, so null stays distinct from false.
      out.writeInt(if (this.disabled) 1 else 0)
    }
    out.writeString(this.viewTypeForBaseAdapter)
    if (this.styling == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      this.styling.writeToParcel(out, flags)
    }
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Freebie> = object : Parcelable.Creator<Freebie> {
      override fun createFromParcel(parcel: Parcel): Freebie {
        // parcelableCreator finds FreebieData's creator, which must read exactly the bytes that
        // data.writeToParcel wrote.
        val tmpData = parcelableCreator<FreebieData>().createFromParcel(parcel)
        val tmpEventMeta =
            if (parcel.readInt() == 0) {
              null
            } else {
              val sizeN = parcel.readInt()

              // Entries are stored exactly as read, without null checks
              val tmpMap = LinkedHashMap<String?, String?>(sizeN)
              for (i in 0 until sizeN) {
                tmpMap[parcel.readString()] = parcel.readString()
              }
              @Suppress("UNCHECKED_CAST")
              (tmpMap as Map<String, String>)
            }
        // Kotlin evaluates these arguments left to right, which matches the parcel layout: action,
        // then the disabled flag and value, then the view type, then styling.
        return Freebie(tmpData, tmpEventMeta, parcel.readParcelable(Freebie::class.java.classLoader),
          if (parcel.readInt() == 0) {
            null
          } else {
            parcel.readInt() != 0
          },
          parcel.readString(),
            if (parcel.readInt() == 0) {
              null
            } else {
              CustomStyling.CREATOR.createFromParcel(parcel)
            }
        )
      }

      // Returns an array of the requested length filled with nulls.
      override fun newArray(n: Int): Array<Freebie?> = Array(n) { null }
    }
  }
}
