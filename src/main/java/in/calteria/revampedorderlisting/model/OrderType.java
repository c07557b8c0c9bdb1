/*
 * Holds the ACTIVE and INACTIVE string constants used to tag orders; the class itself carries no
 * state.
 */
package in.calteria.revampedorderlisting.model;

import org.jetbrains.annotations.NotNull;

public final class OrderType {
    @NotNull
    public static final String ACTIVE = "ACTIVE";
    @NotNull
    public static final String INACTIVE = "INACTIVE";

    @NotNull
    public static final OrderType INSTANCE = new OrderType();

    private OrderType() {
    }
}
