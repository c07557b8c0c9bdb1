/*
 * Stateless singleton list entry for the active orders header; callers share INSTANCE because the
 * constructor is private.
 */
package in.calteria.revampedorderlisting.model;

import org.jetbrains.annotations.NotNull;

public final class ActiveOrdersHeaderItem extends OrderListingItem {
    @NotNull
    public static final ActiveOrdersHeaderItem INSTANCE = new ActiveOrdersHeaderItem();

    private ActiveOrdersHeaderItem() {
    }
}
