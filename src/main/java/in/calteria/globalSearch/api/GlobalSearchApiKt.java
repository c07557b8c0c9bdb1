/*
 * Holds the search URLs and the values used for the {search_path} segment as string constants. The
 * Retrofit annotations repeat these URLs as literals rather than reading the constants, so editing
 * a constant here changes no request URL.
 */
package in.calteria.globalSearch.api;

import org.jetbrains.annotations.NotNull;

public final class GlobalSearchApiKt {
   @NotNull
   public static final String GLOBAL_SEARCH_API = "/api/gateway/proxy/messenger/v8/search/{search_path}";
   /**
    * This and the next two values are candidates for {search_path}; "global" produces
    * .../v8/search/global.
    */
   @NotNull
   public static final String DUNZODAILY_SEARCH_PATH = "dunzodaily";
   @NotNull
   public static final String GLOBAL_SEARCH_PATH = "global";
   @NotNull
   public static final String FOODCOURT_SEARCH_PATH = "foodcourt";
   /**
    * Fixed path with no placeholder, matching the suggestions endpoint.
    */
   @NotNull
   public static final String GLOBAL_SEARCH_SUGGEST_API = "/api/gateway/proxy/messenger/v8/search/global_suggest";
   @NotNull
   public static final String GLOBAL_SEARCH_LANDING = "/api/gateway/proxy/page/v1/appui/global_search_landing_page/version/v1/";
   @NotNull
   public static final String CALTERIA_DAILY_SEARCH_LANDING = "/api/gateway/proxy/page/v1/appui/dd_search_landing_page/version/v1/";
   @NotNull
   public static final String EXTRA_ITEMS_API = "/api/gateway/proxy/messenger/v8/store_detail/reduced";
}
