/*
 * Represents the orders-tab action as a Parcelable holding one type string, which is written and
 * read back as a single string.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class OrdersTabAction(
    val type: String
) : HomeScreenAction() {
    override fun type() = TYPE

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
    }

    /**
     * Equality ignores the type field, so any two OrdersTabAction instances are equal; hashCode
     * returns a single constant to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is OrdersTabAction)
            return true
        return false
    }

    override fun hashCode(): Int {
        return 1260310299
    }

    /**
     * Shows the TYPE constant, not the stored type value.
     */
    override fun toString(): String {
        return "TYPE = $TYPE"
    }

    companion object {
        const val TYPE = "ORDERS_TAB"

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrdersTabAction> {
            override fun createFromParcel(parcel: Parcel): OrdersTabAction {
                return OrdersTabAction(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<OrdersTabAction>(size)
        }
    }
}
