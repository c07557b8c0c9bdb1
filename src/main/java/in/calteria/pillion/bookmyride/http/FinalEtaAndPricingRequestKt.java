/*
 * Holds one public string constant, SUBTAG_PILLION, whose value is "Pillion".
 */
package in.calteria.pillion.bookmyride.http;

import org.jetbrains.annotations.NotNull;

public final class FinalEtaAndPricingRequestKt {
    @NotNull
    public static final String SUBTAG_PILLION = "Pillion";
}
