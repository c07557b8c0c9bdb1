/*
 * Holds a title with a bullet switch, an optional text colour and a bullet size as a home-screen
 * widget, and writes its Parcel form by hand. The bullet size defaults to 6 when not given. Fields
 * are written in constructor order, with booleans as ints. eventMeta, disabled and styling follow,
 * each behind a 0/1 presence flag. Creator.createFromParcel reads them back in the same order, so
 * both sides must change together.
 */
package `in`.calteria.couponCode.model

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class TnCsData(
  val title: String,
  val bulletEnabled: Boolean = true,
  val textColor: String? = null,
  val bulletSize: Int = DEFAULT_BULLET_SIZE,
  override var viewTypeForBaseAdapter: String? = TYPE,
   override val eventMeta: Map<String, String>? = null,
   override val disabled: Boolean? = false,
   override val styling: CustomStyling? = null
) : Parcelable, HomeScreenWidget {

  override fun describeContents(): Int {
    return 0
  }

  override fun styling(): CustomStyling {
    return styling ?: CustomStyling()
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(title)
    out.writeInt(if (bulletEnabled) 1 else 0)
    // textColor may be null, and writeString and readString carry that null through without a
    // separate flag.
    out.writeString(textColor)
    out.writeInt(bulletSize)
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
      out.writeInt(if (disabled) 1 else 0)
    }
    if (styling == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      styling.writeToParcel(out, flags)
    }
  }

  class Creator : Parcelable.Creator<TnCsData> {
    override fun createFromParcel(parcel: Parcel): TnCsData {
      // The !! relies on title always being written non-null, so data read out of alignment would
      // throw here.
      val title = parcel.readString()!!
      val bulletEnabled = parcel.readInt() != 0
      val textColor: String? = parcel.readString()
      val bulletSize: Int = parcel.readInt()
      val viewTypeForBaseAdapter = parcel.readString()

      // Entries are read as written; the map keeps whatever the parcel holds.
      @Suppress("UNCHECKED_CAST")
      val eventMeta: Map<String, String>? = if (parcel.readInt() == 0) {
        null
      } else {
        (0 until parcel.readInt()).fold(mutableMapOf<String?, String?>(), { acc, _ ->
          acc.apply { this[parcel.readString()] = parcel.readString() }
        }) as Map<String, String>
      }
      // A leading 0 gives null without reading a second int. Otherwise the next int gives false
      // only when it is 0.
      val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val styling = if (parcel.readInt() != 0) {
        CustomStyling.CREATOR.createFromParcel(parcel)
      } else {
        null
      }
      return TnCsData(
        title = title,
        bulletEnabled = bulletEnabled,
        textColor = textColor,
        bulletSize = bulletSize,
        viewTypeForBaseAdapter = viewTypeForBaseAdapter,
        eventMeta = eventMeta,
        disabled = disabled,
        styling = styling
      )
    }

    override fun newArray(size: Int): Array<TnCsData?> {
      // Used for typed arrays of this Parcelable, and every slot starts null.
      return Array<TnCsData?>(size) { null }
    }
  }

  companion object {
    private const val TYPE = "COUPON_TnCS"
    /**
     * Applies only when a caller leaves out bulletSize, since an unparceled instance gets back the
     * size that was written.
     */
    private const val DEFAULT_BULLET_SIZE = 6

    @JvmField
    val CREATOR: Parcelable.Creator<TnCsData> = Creator()
  }
}
