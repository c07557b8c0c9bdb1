/*
 * A home-screen widget carrying optional event metadata, view type, disabled flag and styling,
 * plus required widget data and a list of matrix items, which it packs into an Android Parcel.
 * writeToParcel writes the fields in a fixed order, with each nullable field preceded by an int
 * flag of 0 or 1. ParcelCreator reads them back in the same order, so the two must change
 * together.
 */
package `in`.core.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.utils.AppHelpers
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.store.data.WidgetData

data class MediaMatrixWidget(
  override val eventMeta: Map<String, String>?,
  override val viewTypeForBaseAdapter: String?,
  override val disabled: Boolean?,
  override val styling: CustomStyling?,
  val widgetData: WidgetData,
  val items: List<MediaMatrixItem>
) : HomeScreenWidget, Parcelable {

  /**
   * Combines the stored styling with default spacing of 16, 16, 0, 0; AppHelpers.mergeStyling
   * decides which side wins where both set a value.
   */
  override fun styling(): CustomStyling =
    AppHelpers.mergeStyling(
      styling,
      CustomStyling(SpacingStruct(16, 16, 0, 0), null, null, null, null)
    )

  @Suppress("UNCHECKED_CAST")
  class ParcelCreator : Parcelable.Creator<MediaMatrixWidget> {

    override fun createFromParcel(parcel: Parcel): MediaMatrixWidget {
      val eventMeta = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        // Entries are read as key-then-value pairs in the order writeToParcel wrote them, so size
        // pairs are consumed.
        val map = LinkedHashMap<String?, String?>(size)
        for (index in 0 until size) {
          map[parcel.readString()] = parcel.readString()
        }
        map as Map<String, String>
      }
      val viewTypeForBaseAdapter = parcel.readString()
      // The first int is the presence flag and the second holds the value: null is written as 0,
      // false as 1, 0 and true as 1, 1.
      val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val styling =
        if (parcel.readInt() == 0) null
        else CustomStyling.CREATOR.createFromParcel(parcel)
      val widgetData = WidgetData.CREATOR.createFromParcel(parcel)
      // The count is read once and that many items follow; a count of 0 yields an empty list.
      val items = (0 until parcel.readInt()).map { MediaMatrixItem.CREATOR.createFromParcel(parcel) }

      return MediaMatrixWidget(
        eventMeta = eventMeta,
        viewTypeForBaseAdapter = viewTypeForBaseAdapter,
        disabled = disabled,
        styling = styling,
        widgetData = widgetData,
        items = items
      )
    }

    override fun newArray(size: Int): Array<MediaMatrixWidget?> = arrayOfNulls(size)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    if (eventMeta == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(eventMeta.size)
      eventMeta.forEach {
        out.writeString(it.key)
        out.writeString(it.value)
      }
    }
    out.writeString(viewTypeForBaseAdapter)
    disabled?.let {
      out.writeInt(1)
      out.writeInt(if (it) 1 else 0)
    } ?: out.writeInt(0)
    styling?.let {
      out.writeInt(1)
      it.writeToParcel(out, flags)
    } ?: out.writeInt(0)
    // widgetData cannot be null, so it is written with no presence flag, unlike styling above.
    widgetData.writeToParcel(out, flags)
    out.writeInt(items.size)
    items.forEach { it.writeToParcel(out, flags) }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MediaMatrixWidget> = ParcelCreator()
  }
}
