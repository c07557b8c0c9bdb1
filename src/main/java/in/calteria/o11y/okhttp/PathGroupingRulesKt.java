/*
 * Builds a fixed list of nine path rules once, at class load, each a regex replacement rule made
 * from one pattern; getPathRules returns that same list on every call.
 */
package in.calteria.o11y.okhttp;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;


public final class PathGroupingRulesKt {
  /**
   * As a regex this matches the literal text [UUID] because the opening bracket is escaped, so
   * patterns using it match only paths that contain that token.
   */
  @NotNull
  private static final String uuidPlaceholder = "\\[UUID]";
  @NotNull
  private static final List<SanitizationRule> pathRules;

  static {
    // Lazy (.+?) groups stop at the next fixed segment: for .../category/a/subcategory/b/c, group
    // one is a and group two is b/c.
    Iterable<String> patterns = CollectionsKt.listOf("/api/gateway/proxy/page/v1/page/subcategory/version/v1/" +
              uuidPlaceholder + "/category/(.+?)/subcategory/(.+)", "/api/gateway/proxy/page/v1/appui/category/version/v1/" +
              uuidPlaceholder + "/category/(.+)", "/prod-chat-images/(.+\\.jpeg)", "/prod-prescription-images/(.+\\.jpeg)",
        "/api/gateway/proxy/page/v1/appui/slp/version/slp_v1/(.+)",
        "/api/gateway/proxy/messenger/v8/search/(.+)", "/api/gateway/proxy/messenger/v3/sku/listing/" +
              uuidPlaceholder +
        "/tab/(.+)", "/api/gateway/proxy/espresso/v1/user/profile/address/(.+?)/", "/api/gateway/proxy/messenger/v8/sku/listing/" +
              uuidPlaceholder +
        "/category/(.+?)/subCategory/(.+)");
    // Presizes the list to the pattern count, which is nine here.
    List<SanitizationRule> rules = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(patterns, 10));
    for (String pattern : patterns) {
      rules.add(new RegexReplacementRule(pattern));
    }
    pathRules = rules;
  }

  @NotNull
  public static final List<SanitizationRule> getPathRules() {
    return pathRules;
  }
}
