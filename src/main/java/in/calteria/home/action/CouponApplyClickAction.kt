/*
 * Models a coupon apply click with a coupon id and code, which are parcelled as two strings in
 * that order. Equality, hashing and toString ignore both fields, so any two instances behave as
 * the same value in sets and maps.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class CouponApplyClickAction(
        val couponId: String,
        val couponCode: String
) : HomeScreenAction() {
    override fun type(): String = TYPE

    override fun describeContents(): Int = 0

    // All coupon apply actions compare equal, regardless of coupon.
    override fun equals(other: Any?): Boolean = other != null && other is CouponApplyClickAction

    /**
     * A single constant hash keeps hashCode consistent with equals, because every instance is
     * equal to every other.
     */
    override fun hashCode(): Int = 978290165

    /**
     * The text shows only the type and never the coupon id or code.
     */
    override fun toString(): String = "TYPE = COUPON_APPLY"

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            this.writeString(couponId)
            this.writeString(couponCode)
        }
    }

    companion object {
        const val TYPE = "COUPON_APPLY"
        @JvmField
        val CREATOR: Parcelable.Creator<CouponApplyClickAction> = Creator()
    }

    class Creator : Parcelable.Creator<CouponApplyClickAction> {
        override fun createFromParcel(source: Parcel): CouponApplyClickAction = with(source) {
            CouponApplyClickAction(
                    readString(),
                    readString()
            )
        }

        override fun newArray(size: Int): Array<CouponApplyClickAction?> = arrayOfNulls(size)
    }
}
