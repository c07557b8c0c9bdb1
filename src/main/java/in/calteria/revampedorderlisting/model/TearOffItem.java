/*
 * Stateless singleton list entry for a tear-off row, reached only through the shared INSTANCE.
 */
package in.calteria.revampedorderlisting.model;

import org.jetbrains.annotations.NotNull;

public final class TearOffItem extends OrderListingItem {
    @NotNull
    public static final TearOffItem INSTANCE = new TearOffItem();

    private TearOffItem() {
    }
}
