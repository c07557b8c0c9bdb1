/*
 * Matches the CalteriaCashApi @GET path, but the annotation has its own literal, so changing this
 * constant alone changes no request.
 */
package in.calteria.dunzocashpage.referral;

import org.jetbrains.annotations.NotNull;

public final class CalteriaCashApiKt {
    @NotNull
    public static final String FETCH_CALTERIA_CASH_PAGE_API =
        "/api/gateway/proxy/espresso/v2/calteria_cash/user/";
}
