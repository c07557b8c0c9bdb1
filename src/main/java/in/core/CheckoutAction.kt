/*
 * Wraps an optional cart item list as a screen action that Android can parcel. writeToParcel
 * writes a presence flag, then the count, then each item, and createFromParcel must read them back
 * in exactly that order.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import com.calteria.pojo.cart.CartItem

data class CheckoutAction(val cartItems: ArrayList<CartItem>?) : ScreenAction(), Parcelable {
    class CheckoutActionCreator : Parcelable.Creator<CheckoutAction> {
        override fun createFromParcel(parcel: Parcel) =
                CheckoutAction(parcel.run {
                    // A flag of 0 restores null. An empty list is written as flag 1 and size 0, so
                    // it comes back as an empty ArrayList, not as null.
                    if (readInt() == 0) null else {
                        val size = readInt()
                        val items = ArrayList<CartItem>(size)
                        for (index in 0 until size) {
                            items.add(CartItem.CREATOR.createFromParcel(parcel))
                        }
                        items
                    }
                })

        override fun newArray(size: Int): Array<CheckoutAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            cartItems?.apply {
                writeInt(1)
                writeInt(size)
                forEach { it.writeToParcel(dest, flags) }
            } ?: writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutAction> = CheckoutActionCreator()
    }
}
