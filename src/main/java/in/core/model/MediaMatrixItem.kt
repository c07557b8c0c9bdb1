/*
 * Matrix-cell widget model pairing a HomeScreenAction and a Media with an optional OfferLabel and
 * the shared widget fields, filled by Moshi and passed as a Parcelable. The parcel order is
 * action, media, offer label, view type, eventMeta, disabled, styling, and createFromParcel must
 * consume values in exactly that order. styling() hands the supplied styling and a fallback
 * spacing to AppHelpers.
 */
package `in`.core.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Media
import com.calteria.utils.AppHelpers
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.offerlabels.model.OfferLabel
import java.util.LinkedHashMap

data class MediaMatrixItem(
  val action: HomeScreenAction,
  val media: Media,
  @Json(name = "offer_label") val offerLabel: OfferLabel?,
  override val viewTypeForBaseAdapter: String? = "ITEM_MATRIX",
  override val eventMeta: Map<String, String>?,
  override val disabled: Boolean?,
  override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {
  companion object CREATOR : Parcelable.Creator<MediaMatrixItem> {
    override fun createFromParcel(parcel: Parcel): MediaMatrixItem {

      // action is written with writeParcelable, which records its class, so it is read back with
      // this class's loader; the !! relies on action having been non-null when written. media has
      // no presence flag and is read directly by its CREATOR.
      return MediaMatrixItem(
          parcel.readParcelable<HomeScreenAction>(MediaMatrixItem::class.java.classLoader)!!,
          Media.CREATOR.createFromParcel(parcel),
          if (parcel.readInt() == 0) null else parcelableCreator<OfferLabel>().createFromParcel(parcel),
          parcel.readString(),
          if (parcel.readInt() == 0) null else run {
            var size = parcel.readInt()
            var i = 0
            val map = LinkedHashMap<String?, String?>(size)
            while (i != size) {
              var key: String?
              var value: String?
              key = parcel.readString()
              value = parcel.readString()
              map[key] = value
              ++i
            }
            map as Map<String, String>
          },
          if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<MediaMatrixItem?> {

      return arrayOfNulls(size)

    }
  }

  /**
   * Passes the given styling, possibly null, to AppHelpers.withDefaultPadding together with a
   * fallback CustomStyling whose only non-null part is SpacingStruct(0, 16, 0, 20).
   */
  override fun styling(): CustomStyling = AppHelpers.withDefaultPadding(
      styling,
      CustomStyling(
          null,
          SpacingStruct(
              0,
              16,
              0,
              20
          ),
          null,
          null,
          null
      )
    )

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeParcelable(action, flags)
    media.writeToParcel(out, flags)
    // offerLabel is guarded by a 0/1 presence flag; on reading it goes through parcelableCreator,
    // which looks up the OfferLabel class's Parcelable creator.
    out.writeInt(if (offerLabel == null) 0 else 1)
    if (offerLabel != null) {
      offerLabel.writeToParcel(out, flags)
    }
    out.writeString(viewTypeForBaseAdapter)
    out.writeInt(if (eventMeta == null) 0 else 1)
    if (eventMeta != null) {
      out.writeInt(eventMeta.size)
      for (item in eventMeta.entries) {

        out.writeString(item.key)

        out.writeString(item.value)
      }
    }
    out.writeInt(if (disabled == null) 0 else 1)
    if (disabled != null) {
      out.writeInt(if (disabled) 1 else 0)
    }
    out.writeInt(if (styling == null) 0 else 1)
    if (styling != null) {
      styling.writeToParcel(out, flags)
    }
  }

  override fun describeContents(): Int = 0
}
