/*
 * Holds the endpoint path used by AgeVerifyFinalConfirmationAPI's POST annotation.
 */
package in.calteria.revampedageverification.finalverification.data.api;

import org.jetbrains.annotations.NotNull;

public final class AgeVerifyFinalConfirmationAPIKt {

    /**
     * The path has no leading slash, so Retrofit resolves it against the whole base URL, path
     * included, rather than the host root.
     */
    @NotNull
    public static final String AGE_VERIFY_FINAL_CONFIRMATION = "api/gateway/proxy/espresso/v1/age-verification/complete/";
}
