/*
 * Holds one sampling SKU decoded by Moshi from snake_case JSON keys, and serves it both as a
 * home-screen widget and as a SamplingSkuItem. Parcelize generates the parcel code, so the object
 * can be passed between Android components. Most interface accessors return their field directly,
 * but name() and styling() replace null with an empty string and an all-null CustomStyling.
 * toSamplingCartItem copies the item fields into a cart entry, together with an identity and
 * timestamp supplied by the caller.
 */
package `in`.core.checkout.model

import android.os.Parcelable
import com.squareup.moshi.Json
import hd.SamplingSkuItem
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import kotlinx.parcelize.Parcelize

@Parcelize
data class RevampedSamplingItem (
  @Json(name = "image_url") val imageUrl: String?,
  @Json(name = "is_un_selected") val isUnSelected: Boolean?,
  @Json(name = "item_price") val itemPrice: String?,
  @Json(name = "item_price_text") val itemPriceText: String?,
  @Json(name = "item_price_color") val itemPriceColor: String?,
  @Json(name = "strikeoff_price_text") val strikedPriceText: String?,
  @Json(name = "strikeoff_price_color") val strikedPriceColor: String?,
  @Json(name = "item_type") val itemType: String?,
  @Json(name = "name") val name: String?,
  @Json(name = "description") val description: String?,
  @Json(name = "quantity") val quantity: Int?,
  @Json(name = "sku_id") val skuId: String?,
  @Json(name = "offer_id") val offerId: String?,
  @Json(name = "external_item_id") val externalItemId: String?,
  @Json(name = "disable") override val disabled: Boolean? = false,
  @Json(name = "type") override var viewTypeForBaseAdapter: String? = "SAMPLING_ITEM_WIDGET",
  @Json(name = "event_meta") override val eventMeta: Map<String, String>? = null,
  override val styling: CustomStyling?
) : SamplingSkuItem, HomeScreenWidget, Parcelable {

  /**
   * Builds the cart entry by position: uid, two null slots, timeStamp, then the item fields. The
   * negation of isSkuMissed goes right after imageUrl, so a missed SKU passes false there.
   * supportCsi is passed through just before externalItemId.
   */
  override fun toSamplingCartItem(uid: String, timeStamp: String, isSkuMissed: Boolean, supportCsi: Boolean?): SamplingCartItem {
    return SamplingCartItem(uid,
      null,
      null,
      timeStamp,
      imageUrl,
      !isSkuMissed,
      itemPrice,
      itemPriceText,
      itemPriceColor,
      strikedPriceText,
      strikedPriceColor,
      itemType,
      name,
      description,
      quantity,
      this.skuId,
      this.offerId,
      supportCsi,
      this.externalItemId
    )
  }

  override fun offerId(): String? = offerId

  override fun description(): String? = description

  override fun eventMeta(): Map<String, String>? = eventMeta

  // Selected only when the flag is present and explicitly false
  override fun isSelected(): Boolean = isUnSelected == false

  override fun strikedPriceColor(): String? = strikedPriceColor

  override fun skuId(): String? = skuId

  override fun imageUrl(): String? = imageUrl

  override fun itemPriceText(): String? = itemPriceText

  override fun itemType(): String? = itemType

  override fun itemPriceColor(): String? = itemPriceColor

  /**
   * A null name comes back as an empty string, so callers never get null from this accessor.
   */
  override fun name(): String = name ?: ""

  override fun strikedPriceText(): String? = strikedPriceText

  /**
   * When styling is missing, each call returns a new all-null CustomStyling rather than null.
   */
  override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)
}
