package in.calteria.checkout.sampling;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import pf.l_2;
import pf.u_2;

public interface SamplingRepo {
  @NotNull
  l_2<List<SamplingCartItem>> fetchSamplingItems(@NotNull String storeId,
      @NotNull String subtag);

  @NotNull
  u_2<List<SamplingCartItem>> fetch(@NotNull String storeId, @NotNull String subtag);

  @NotNull
  u_2<SamplingCartItem> fetchSingleSamplingItem(@NotNull String storeId,
      @NotNull String subtag, @NotNull String skuId, @NotNull String offerId);

  @NotNull
  u_2<Boolean> insertAll(@NotNull String storeId, String subtag,
      @NotNull List<SamplingCartItem> items);

  @NotNull
  l_2<Boolean> updateItemsRank(@NotNull String storeId, String subtag,
      @NotNull List<SamplingCartItem> items);

  @NotNull
  l_2<Boolean> deleteAll();

  @NotNull
  l_2<Boolean> deleteList(@NotNull List<SamplingCartItem> selectedItems);

  @NotNull
  l_2<Boolean> deleteRepeat(@NotNull String storeId, String subtag);

  @NotNull
  u_2<Boolean> insert(@NotNull SamplingCartItem samplingCartItem);

  @NotNull
  u_2<Boolean> delete(@NotNull SamplingCartItem item);

  @NotNull
  u_2<Boolean> update(@NotNull SamplingCartItem samplingCartItem);

  /**
   * Mirrors the DAO delete by keys. isInRepeatMode is a primitive, so this form can never target
   * rows where that flag is null.
   */
  @NotNull
  u_2<Boolean> delete(@NotNull String dzid, @NotNull String subtag, @NotNull String skuId,
      @NotNull String offerId, boolean isInRepeatMode);
}
