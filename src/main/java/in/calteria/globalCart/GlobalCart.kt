/*
 * Defines the Room row for a cart: its type, task reference, optional coupon fields and a
 * marketplace-origin flag.
 */
package `in`.calteria.globalCart

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "global_cart")
data class GlobalCart(
    @PrimaryKey val cartId: String,
    val cartType: String,
    val taskId: String,
    val couponId: String? = null,
    val couponCode: String? = null,
    val isCartOriginMarketPlace: Boolean? = null
)
