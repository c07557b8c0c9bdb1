/*
 * Declares storage operations for sampling cart items. Lookups take a store and item, optionally
 * narrowed by variant and merchant, alongside insert, update, delete and a maximum-rank query.
 */
package in.calteria.checkout.sampling;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SamplingCartDao {
    /**
     * Returns a list, unlike the four-key overload below, which returns one item.
     */
    List<SamplingCartItem> fetch(@NotNull String storeId, @NotNull String itemId);

    SamplingCartItem fetch(@NotNull String storeId, @NotNull String itemId, @NotNull String variantId, @NotNull String merchantId);

    void insert(@NotNull SamplingCartItem cartItem);

    void delete(@NotNull SamplingCartItem cartItem);

    void delete(@NotNull String storeId, @NotNull String itemId, @NotNull String variantId, @NotNull String merchantId, boolean isActive);

    void update(@NotNull SamplingCartItem cartItem);

    void deleteAll();

    int getMaxRank();
}
