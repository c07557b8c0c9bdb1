/*
 * A parcelable login-banner action holding a type string and a funnel id, which are written and
 * read back in that order.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class HomeBannerLoginAction(
    val type: String,
    val funnelId: String
) : HomeScreenAction() {

    /**
     * Returns the fixed LOGIN constant, not the type property.
     */
    override fun type(): String = TYPE

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(funnelId)
    }

    companion object {
        const val TYPE = "LOGIN"
        @JvmField
        val CREATOR: Parcelable.Creator<HomeBannerLoginAction> = object : Parcelable.Creator<HomeBannerLoginAction> {

            override fun createFromParcel(parcel: Parcel): HomeBannerLoginAction {
                // Named arguments are evaluated in written order, so type is read first, matching
                // writeToParcel; !! throws if either string was null.
                return HomeBannerLoginAction(type = parcel.readString()!!, funnelId = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<HomeBannerLoginAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
