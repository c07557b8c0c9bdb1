package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import com.calteria.pojo.cart.CartItem

/**
 * A cart line reached its item limit, or dropped back below it; the screen writes the line back
 * to the cart.
 */
data class MaxItemReachedOrDegradeFromMaxItemAction(
    val cartItem: CartItem
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        cartItem.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaxItemReachedOrDegradeFromMaxItemAction> =
            object : Parcelable.Creator<MaxItemReachedOrDegradeFromMaxItemAction> {
                override fun createFromParcel(parcel: Parcel) =
                    MaxItemReachedOrDegradeFromMaxItemAction(CartItem.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<MaxItemReachedOrDegradeFromMaxItemAction?> =
                    arrayOfNulls(size)
            }
    }
}
