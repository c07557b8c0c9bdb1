/*
 * Holds everything a coupon listing screen needs as one Parcelable value, so it can travel in an
 * Intent or Bundle; only location and invoiceId can be left out, defaulting to null.
 */
package `in`.calteria.couponCode

import android.os.Parcelable
import com.calteria.pojo.Addresses
import `in`.calteria.couponCode.model.CouponLocationData
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponListingScreenData(
    val source: String,
    val funnelId: String,
    val tag: String,
    val subTag: String,
    val taskReferenceId: String,
    val dzids: List<String>,
    val location: CouponLocationData? = null,
    val invoiceId: String? = null,
    val selectedAddress: Addresses
) : Parcelable
