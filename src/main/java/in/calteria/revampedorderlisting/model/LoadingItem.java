/*
 * Stateless singleton list entry for a loading row, reached only through the shared INSTANCE.
 */
package in.calteria.revampedorderlisting.model;

import org.jetbrains.annotations.NotNull;

public final class LoadingItem extends OrderListingItem {
    @NotNull
    public static final LoadingItem INSTANCE = new LoadingItem();

    private LoadingItem() {
    }
}
