/*
 * Holds the relative path used by the POST annotation in AgeVerificationApi, which Retrofit
 * resolves against its base URL.
 */
package in.calteria.revampedageverification.data.remote;

import org.jetbrains.annotations.NotNull;

public final class AgeVerificationApiKt {
  @NotNull
  public static final String AGE_VERIFICATION_PAGE_API = "api/gateway/proxy/espresso/v1/age-verification/initiate/";
}
