/*
 * Holds relative endpoint paths for the home gateway API, plus a JSON Content-Type header line, as
 * compile-time constants.
 */
package `in`.calteria.homepage.network.retrofit

class HomeApiConstants {
  companion object {
    const val LOCAL_CONFIG = "/api/gateway/proxy/espresso/v2/appui/locale_config"
    const val HOME_API_FIRST_PAGE =
        "/api/gateway/proxy/page/v1/appui/calteria_daily/version/pagination_v1/"
    /**
     * Same path as HOME_API_FIRST_PAGE but without the leading slash.
     */
    const val HOME_PAGE_URL_LOGGING: String =
        "api/gateway/proxy/page/v1/appui/calteria_daily/version/pagination_v1/"
    const val DEEP_LINK_API = "/api/gateway/proxy/espresso/v4/appui/get-deeplink-data/"

    const val CALTERIA_CASH_BADGE_API = "/api/gateway/proxy/espresso/v2/calteria_cash/home_screen_badge/"

    const val HEADER_CONTENT = "Content-Type: application/json"
  }
}
