package in.calteria.globalCart;

import androidx.lifecycle.LiveData;

import in.calteria.globalCart.relations.OthersCart;
import in.calteria.globalCart.relations.PndCart;
import in.calteria.globalCart.relations.SkuCart;
import in.calteria.globalCart.relations.SkuCartItemWithCartItems;
import in.calteria.globalCart.skuCart.SkuCartItem;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;

public interface GlobalCartRepo {
  @NotNull
  CartType getGlobalCartType();

  @NotNull
  Observable<Boolean> populateSkuCart(@NotNull SkuCartItem skuCartItem,
      boolean isGlobalcartFresh);

  /**
   * These getters lack the NotNull marking used on getGlobalCartType and getTaskReferenceId, so
   * callers should handle null.
   */
  SkuCartItemWithCartItems getCurrentSkuCartItemsWithCartItems();

  boolean deleteAllCartTables();

  void updateCouponIdAndCode(String couponId, String couponCode);

  String getCouponId();

  String getCouponCode();

  SkuCart getSkuCartItems();

  PndCart getPndCartItems();

  OthersCart getOthersCartItem();

  @NotNull
  String getTaskReferenceId();

  /**
   * Suspend form of getTaskReferenceId; the value is delivered through $completion.
   */
  Object getTaskReferenceIdSuspend(@NotNull Continuation<? super String> $completion);

  /**
   * Raw LiveData type, so observers have to cast values themselves.
   */
  @NotNull
  LiveData getLiveSkuCartItem();

  void updateSkuCartItem(@NotNull SkuCartItem skuCartItem);

  Boolean getIsCartOriginFromMarketPlaceValue();
}
