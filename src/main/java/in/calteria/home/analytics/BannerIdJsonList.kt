package `in`.calteria.home.analytics

/**
 * Class mapping for JSON with dynamic keys
 */
data class BannerIdJsonList(
  val bannerSkuIdJson: ArrayList<BannerIdJSON>?
) {
  /**
   * Dynamic keys go into eventMeta as a string map; either field may be null.
   */
  data class BannerIdJSON(
    val eventMeta:  Map<String, String>?,
    val view: String? = null
   )
}
