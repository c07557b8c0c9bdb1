/*
 * A parcelable singleton screen action with no state of its own. Writing puts one int of 1 into
 * the parcel, and reading takes that int back off and ignores its value. It then returns the same
 * object, so a round trip creates nothing new.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

object CouponListingPageRefreshAction : ScreenAction(), Parcelable {
    class CouponListingPageRefreshActionCreator : Parcelable.Creator<CouponListingPageRefreshAction> {
        override fun createFromParcel(parcel: Parcel) = CouponListingPageRefreshAction.apply {
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<CouponListingPageRefreshAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(1)
        }
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CouponListingPageRefreshAction> = CouponListingPageRefreshActionCreator()
}
