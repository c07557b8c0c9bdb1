/*
 * Holds the checkout-page action's type and funnel id and writes both strings to a Parcel, type
 * first and then funnelId, which is the order Creator reads them back.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CheckoutPageAction(
        val type: String,
        @Json(name = "funnelId")
        val funnelId: String
) : HomeScreenAction() {

    override fun type(): String = TYPE

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            this.writeString(type)
            this.writeString(funnelId)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0
    companion object {
        const val TYPE = "CHECKOUT_PAGE"

        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutPageAction> = Creator()
    }

    class Creator : Parcelable.Creator<CheckoutPageAction> {
        override fun createFromParcel(source: Parcel): CheckoutPageAction = with(source) {
            CheckoutPageAction(
                    readString(),
                    readString()
            )
        }

        override fun newArray(size: Int): Array<CheckoutPageAction?> = arrayOfNulls(size)
    }
}
