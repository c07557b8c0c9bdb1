/*
 * Stateless singleton list entry for a view-more row, reached only through the shared INSTANCE.
 */
package in.calteria.revampedorderlisting.model;

import org.jetbrains.annotations.NotNull;

public final class ViewMoreItem extends OrderListingItem {
    @NotNull
    public static final ViewMoreItem INSTANCE = new ViewMoreItem();

    private ViewMoreItem() {
    }
}
