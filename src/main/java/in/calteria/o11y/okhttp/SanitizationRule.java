/*
 * Declares a path rule: an applicability check plus a path rewrite.
 */
package in.calteria.o11y.okhttp;

import org.jetbrains.annotations.NotNull;

public interface SanitizationRule {  boolean isApplicable(@NotNull String path);  @NotNull  String sanitize(@NotNull String path);}
