/*
 * Declares one operation that turns a non-null base string into a non-null authentication base
 * URL.
 */
package in.calteria.dns.data;

import org.jetbrains.annotations.NotNull;

public interface AuthenticatorService {

    @NotNull
    String getAuthBaseUrl(@NotNull String base);
}
