/*
 * Keeps the recommendation widget URL as a private constant, so no other class can read it, and
 * the annotation repeats it as a literal.
 */
package in.calteria.globalSearch.api;

import org.jetbrains.annotations.NotNull;

public final class SearchRecommendationApiKt {
   @NotNull
   private static final String SEARCH_RECOMMENDATION_WIDGET_API = "/api/gateway/proxy/widget/v1/recommendation-widget/{page_name}/{source_type}";
}
