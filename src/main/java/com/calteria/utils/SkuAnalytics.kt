package com.calteria.utils

import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.SkuLabelType
import com.calteria.pojo.sku.SponsoredData
import `in`.calteria.extensions.isNotNull

/**
 * Map values may be null. Calling toString on a nullable value gives the text "null" instead. For
 * example, category_list_tag is "null" where widget_name is null, and media_length is "null" when
 * mediaLength is null. mapOf keeps the keys in insertion order.
 */
object SkuAnalytics {

  /**
   * Function checks whether the provided list of [SponsoredData] includes data with [SkuLabelType.SKU_TITLE_LABEL] flag
   **/
  fun hasTitleLabel(list: List<SponsoredData>?): Boolean {
    // A null list counts as having no title label.
    list?.let {
      // Only the first item with SKU_TITLE_LABEL is needed, so duplicates do not change the
      // result.
      return list.firstOrNull { it.type == SkuLabelType.SKU_TITLE_LABEL } != null
    }
    // Reached only when the list is null. An empty list returns false from the line above.
    return false
  }

  /**
   * Function returns a [Map] of params for a browsed item
   *
   * @return: [Map<String, String?>]
   * */
  fun buildBrowsedEventParams(sku: ProductItem): Map<String, String?> = mapOf(
    "variant_id" to sku.latestVariant?.variantId,
    "sku_id" to sku.skuId,
    "item_category" to sku.category,
    "item_sub_category" to sku.subCategory,
    "sponsored_flag" to hasTitleLabel(sku.promotionalLabelData).toString(),
    "total_initial_price" to sku.latestVariant?.originalPriceText,
    "total_final_price" to sku.latestVariant?.priceText,
    "offer_id" to sku.latestVariant?.offerId,
    "is_combo" to sku.isComboFlow().toString(),
    "is_customizable" to sku.isCustomizationAvailable().toString(),
    "item_name" to sku.title,
    "total_saving" to sku.latestVariant?.savingsText,
    "total_offer_percentage" to sku.latestVariant?.offerLabel?.title?.text,
    "sub_tag" to sku.subTag,
    "category_list_tag" to sku.currentWidgetName.toString(),
    "item_special_tag" to sku.eventMeta?.get("item_special_tag"),
    "widget_name" to sku.currentWidgetName,
    "item_type" to sku.eventMeta?.get("item_type"),
    "type" to "browsed"
  )

  /**
   * Function returns a [Map] of params for Item View
   **/
  fun buildItemViewParams(sku: ProductItem): Map<String, String?> = mapOf(
    "is_offer_label_shown" to sku.latestVariant?.offerLabel.isNotNull().toString(),
    "is_sponsored_flag_shown" to hasTitleLabel(sku.promotionalLabelData).toString(),
    "header_creative_type" to sku.mediaData?.type.toString(),
    "video_is_loop" to (sku.mediaData?.autoplayRotations ?: false).toString()
  )

  /**
   * Function returns a [Map] of params for a video action
   *
   * @param actionType → For the Auto-play, Manual-play, Pause and Video Completion
   * @param mediaLength → Length of the media
   * @param currentVideoTimestamp → Current Video Timestamp
   * @param position → Position of the item
   * @param mediaType → Type of the media
   * @return: [Map<String, String?>]
   * */
  fun buildVideoActionParams(
    actionType: String,
    mediaLength: Long?,
    currentVideoTimestamp: String?,
    position: Int,
    mediaType: String
  ) = mapOf(
    "action_type" to actionType,
    "position" to position.toString(),
    "media_type" to mediaType,
    "media_length" to mediaLength.toString(),
    "current_video_timestamp" to currentVideoTimestamp
  )

  /**
   * The cart as a view-cart click reports it: offer savings, the first three cart variant ids,
   * variants out of stock, the sku and item counts, the price info of the items and of those out
   * of stock, the count out of stock and the UDF threshold. Fields go out under their snake_case
   * names.
   */
  data class CartEventData(
    val offer_savings: String? = null,
    val inventory_id: String? = null,
    val inventory_type: String? = null,
    val number_of_variants: String? = null,
    val total_variants_oos: String? = null,
    val number_of_skus: String? = null,
    val number_of_items: String? = null,
    val price_info: String? = null,
    val price_info_oos: String? = null,
    val cartQty_OOS: String? = null,
    val udf_threshold: Int? = null
  )
}
