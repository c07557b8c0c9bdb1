/*
 * List-side rendering contract: setData takes active and inactive orders as separate OrdersData
 * plus a search query, and updateItem refreshes a single order by its id.
 */
package in.calteria.revampedorderlisting.renderer;

import in.calteria.revampedorderlisting.model.OrdersData;

import org.jetbrains.annotations.NotNull;

public interface OrderRecyclerViewRenderer {
    void addLoadingItem();

    void pauseAnimations();

    void resumeAnimations();

    void setData(@NotNull OrdersData activeOrdersData, @NotNull OrdersData inactiveOrdersData, String searchQuery);

    void showEmptyLayout(boolean show);

    void updateItem(@NotNull String orderId, boolean isCancellableStatusChanged);
}
