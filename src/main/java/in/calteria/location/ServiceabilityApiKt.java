/*
 * Exposes the serviceability endpoint path as a constant, identical to ServiceabilityApi's POST
 * path.
 */
package in.calteria.location;

import org.jetbrains.annotations.NotNull;

public final class ServiceabilityApiKt {
   @NotNull
   public static final String SERVICEABILITY_API = "/api/gateway/proxy/messenger/v4/checkForServiceability/";
}
