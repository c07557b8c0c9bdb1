/*
 * Stateless singleton list entry for the inactive orders header; the private constructor leaves
 * INSTANCE as the only object.
 */
package in.calteria.revampedorderlisting.model;

import org.jetbrains.annotations.NotNull;

public final class InactiveOrdersHeaderItem extends OrderListingItem {
    @NotNull
    public static final InactiveOrdersHeaderItem INSTANCE = new InactiveOrdersHeaderItem();

    private InactiveOrdersHeaderItem() {
    }
}
