/*
 * Holds one catalogued order item parsed from JSON and exposes it through CataloguedItemInfo. Each
 * call turns a SpanText into a fresh SpannableString via spannedText. Parcelable is written by
 * hand: writeToParcel and the Parcel constructor must walk the fields in the same order. Each
 * nullable object field is preceded by an int flag of 1 for present or 0 for absent, and lists and
 * maps also carry their size. Both sides must change together, or every later field is misread.
 */
package `in`.calteria.revampedorderdetails.widgets

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.core.ui.CalteriaSpanWithBackground
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.revampedorderdetails.interfaces.CataloguedItemInfo

data class CataloguedItem(
  val title: SpanText,
  @Json(name = "food_type") val foodType: String?,
  val subtitle: SpanText?,
  @Json(name = "icon_url") val iconUrl: String?,
  val amount: SpanText?,
  val quantity: SpanText,
  val tags: List<CalteriaSpanWithBackground>?,
  override val disabled: Boolean?,
  override var viewTypeForBaseAdapter: String?,
  @Json(name = "eventMeta") override val eventMeta: Map<String, String>? = null,
  override val styling: CustomStyling?
) : Parcelable, CataloguedItemInfo {
  override fun title(): SpannableString =
    title.text.spannedText(title.span)

  override fun foodType(): String? =
    foodType

  override fun subtitle(): SpannableString? =
    subtitle?.text.spannedText(subtitle?.span)

  override fun iconUrl(): String? =
    iconUrl

  override fun amount(): SpannableString? =
    amount?.text.spannedText(amount?.span)

  override fun quantity(): SpannableString =
    quantity.text.spannedText(quantity.span)

  override fun tags(): List<CalteriaSpanWithBackground>? =
    tags

  /**
   * Falls back to a CustomStyling with all five arguments null when none was sent, so callers
   * never receive null.
   */
  override fun styling(): CustomStyling =
    styling ?: CustomStyling(null, null, null, null, null)

  constructor(parcel: Parcel) : this(
    title = SpanText.CREATOR.createFromParcel(parcel),
    foodType = parcel.readString(),
    subtitle = parcel.readInt().let { if (it == 0) null else SpanText.CREATOR.createFromParcel(parcel) },
    iconUrl = parcel.readString(),
    amount = parcel.readInt().let { if (it == 0) null else SpanText.CREATOR.createFromParcel(parcel) },
    quantity = SpanText.CREATOR.createFromParcel(parcel),
    tags = parcel.readInt().let { if (it == 0) null else List(parcel.readInt()) { CalteriaSpanWithBackground.CREATOR.createFromParcel(parcel) } },
    disabled = parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
    viewTypeForBaseAdapter = parcel.readString(),
    eventMeta = parcel.readInt().let { if (it == 0) null else List(parcel.readInt()) { parcel.readString() to parcel.readString() }.toMap(LinkedHashMap()) as Map<String, String> },
    styling = parcel.readInt().let { if (it == 0) null else CustomStyling.CREATOR.createFromParcel(parcel) },
  )

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    title.writeToParcel(parcel, flags)
    // writeString encodes null itself, so the plain String fields need no presence flag.
    parcel.writeString(foodType)
    subtitle.also { if (it != null) parcel.writeInt(1).also { _ -> it.writeToParcel(parcel, flags) } else parcel.writeInt(0) }
    parcel.writeString(iconUrl)
    amount.also { if (it != null) parcel.writeInt(1).also { _ -> it.writeToParcel(parcel, flags) } else parcel.writeInt(0) }
    quantity.writeToParcel(parcel, flags)
    tags.also { if (it != null) parcel.writeInt(1).also { _ -> parcel.writeInt(it.size); it.forEach { tag -> tag.writeToParcel(parcel, flags) } } else parcel.writeInt(0) }
    disabled.also { if (it != null) parcel.writeInt(1).also { _ -> parcel.writeInt(if (it) 1 else 0) } else parcel.writeInt(0) }
    parcel.writeString(viewTypeForBaseAdapter)
    eventMeta.also { if (it != null) parcel.writeInt(1).also { _ -> parcel.writeInt(it.size); it.forEach { (key, value) -> parcel.writeString(key); parcel.writeString(value) } } else parcel.writeInt(0) }
    styling.also { if (it != null) parcel.writeInt(1).also { _ -> it.writeToParcel(parcel, flags) } else parcel.writeInt(0) }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CataloguedItem> {
      override fun createFromParcel(source: Parcel): CataloguedItem {
        return CataloguedItem(source)
      }

      override fun newArray(size: Int): Array<CataloguedItem?> {
        return arrayOfNulls(size)
      }
    }
  }
}
