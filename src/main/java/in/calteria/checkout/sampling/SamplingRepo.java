/*
 * Declares a reactive contract over sampling cart items: reads come back as Single or Observable
 * lists or as a single item, and every write reports its outcome as a Boolean inside a Single or
 * Observable. Bulk calls take a store id, a subtag and a list, while single writes take one item
 * or the key fields plus a repeat flag.
 */
package in.calteria.checkout.sampling;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface SamplingRepo {
  @NotNull
  Observable<List<SamplingCartItem>> fetchSamplingItems(@NotNull String storeId,
      @NotNull String subtag);

  @NotNull
  Single<List<SamplingCartItem>> fetch(@NotNull String storeId, @NotNull String subtag);

  @NotNull
  Single<SamplingCartItem> fetchSingleSamplingItem(@NotNull String storeId,
      @NotNull String subtag, @NotNull String skuId, @NotNull String offerId);

  @NotNull
  Single<Boolean> insertAll(@NotNull String storeId, String subtag,
      @NotNull List<SamplingCartItem> items);

  @NotNull
  Observable<Boolean> updateItemsRank(@NotNull String storeId, String subtag,
      @NotNull List<SamplingCartItem> items);

  @NotNull
  Observable<Boolean> deleteAll();

  @NotNull
  Observable<Boolean> deleteList(@NotNull List<SamplingCartItem> selectedItems);

  @NotNull
  Observable<Boolean> deleteRepeat(@NotNull String storeId, String subtag);

  @NotNull
  Single<Boolean> insert(@NotNull SamplingCartItem samplingCartItem);

  @NotNull
  Single<Boolean> delete(@NotNull SamplingCartItem item);

  @NotNull
  Single<Boolean> update(@NotNull SamplingCartItem samplingCartItem);

  @NotNull
  Single<Boolean> delete(@NotNull String dzid, @NotNull String subtag, @NotNull String skuId,
      @NotNull String offerId, boolean isInRepeatMode);
}
