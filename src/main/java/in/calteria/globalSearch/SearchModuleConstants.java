/*
 * String constants grouped under a nested holder class. Both classes expose a single INSTANCE and
 * hide their constructors, so no other instances can be made.
 */
package in.calteria.globalSearch;

import org.jetbrains.annotations.NotNull;

public final class SearchModuleConstants {
  @NotNull
  public static final SearchModuleConstants INSTANCE = new SearchModuleConstants();

  private SearchModuleConstants() {
  }

  /**
   * Because these are static final String literals, callers get their values inlined at compile
   * time, so changing one needs its users recompiled.
   */
  public static final class SearchRecommendationConstants {
    @NotNull
    public static final String PAGE_NAME = "calteria_daily_search";

    @NotNull
    public static final String RECOMMENDATION_FOR = "recommendation_for";

    @NotNull
    public static final String VARIANT_ID = "variant_id";

    @NotNull
    public static final String VARIANT_NAME = "variant_name";

    @NotNull
    public static final String VARIANT_ID_REMOVED = "variant_id_removed";

    @NotNull
    public static final String VARIANT_NAME_REMOVED = "variant_name_removed";

    @NotNull
    public static final String CROSS_SELL_SOURCE_TYPE = "cross_sell";

    @NotNull
    public static final String EVENT_RECOMMENDATION_LOAD = "recommendation_load";

    @NotNull
    public static final String EVENT_RECOMMENDATION_LOAD_ERROR = "recommendation_load_error";

    @NotNull
    public static final String EVENT_RECOMMENDATION_DISMISSED = "recommendation_dismissed";

    /**
     * Sole instance of the nested holder, made at class load, in the same way as the outer
     * INSTANCE.
     */
    @NotNull
    public static final SearchRecommendationConstants INSTANCE = new SearchRecommendationConstants();

    private SearchRecommendationConstants() {
    }
  }
}
