/*
 * Declares what the global cart offers its callers: the current cart kind, the stored sku, pick-up
 * and drop and others carts, the coupon id and code, the task reference id, a live view of the sku
 * cart, and calls that fill, update or clear these tables.
 */
package `in`.calteria.globalCart

import androidx.lifecycle.LiveData
import `in`.calteria.globalCart.relations.OthersCart
import `in`.calteria.globalCart.relations.PndCart
import `in`.calteria.globalCart.relations.SkuCart
import `in`.calteria.globalCart.relations.SkuCartItemWithCartItems
import `in`.calteria.globalCart.skuCart.SkuCartItem
import io.reactivex.Observable

interface GlobalCartRepo {
  val globalCartType: CartType

  /**
   * The Boolean comes back through an RxJava Observable, so the caller must subscribe to get the
   * result.
   */
  fun populateSkuCart(skuCartItem: SkuCartItem, isGlobalcartFresh: Boolean): Observable<Boolean>

  /**
   * These reads may give null, unlike globalCartType and taskReferenceId, so callers should
   * handle null.
   */
  val currentSkuCartItemsWithCartItems: SkuCartItemWithCartItems?

  fun deleteAllCartTables(): Boolean

  /**
   * Both values go in through this one call, while getCouponId and getCouponCode read them back
   * separately.
   */
  fun updateCouponIdAndCode(couponId: String?, couponCode: String?)

  fun getCouponId(): String?

  fun getCouponCode(): String?

  val skuCartItems: SkuCart?

  val pndCartItems: PndCart?

  val othersCartItem: OthersCart?

  val taskReferenceId: String

  /**
   * Suspend form of taskReferenceId.
   */
  suspend fun getTaskReferenceIdSuspend(): String

  fun getLiveSkuCartItem(): LiveData<SkuCartItemWithCartItems>

  fun updateSkuCartItem(skuCartItem: SkuCartItem)

  /**
   * A nullable Boolean, so callers have three cases to handle: true, false and null.
   */
  val isCartOriginFromMarketPlaceValue: Boolean?
}
