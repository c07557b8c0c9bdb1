/*
 * Wraps a single coupon code as an action with TYPE "COUPON_MANUAL_APPLY" and parcels it as one
 * string.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class CouponManualApplyClickAction(
    val couponCode: String
): HomeScreenAction() {

    override fun type() = TYPE

    override fun equals(other: Any?): Boolean = other != null && other is CouponManualApplyClickAction

    override fun hashCode(): Int = 1400269070

    override fun toString(): String = "TYPE = $TYPE"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The parcel holds only couponCode, so createFromParcel reads back exactly one string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(couponCode)
        }
    }


    companion object {

        const val TYPE = "COUPON_MANUAL_APPLY"

        @JvmField
        val CREATOR: Parcelable.Creator<CouponManualApplyClickAction> =
            object : Parcelable.Creator<CouponManualApplyClickAction> {
                override fun createFromParcel(source: Parcel): CouponManualApplyClickAction {
                    // The read uses !!, so a parcel holding a null string here throws instead of
                    // building an action with a null code.
                    return CouponManualApplyClickAction(
                        couponCode = source.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<CouponManualApplyClickAction?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
