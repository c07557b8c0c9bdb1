/*
 * Wraps a CheckoutToolbarHeader.NextActionType as a parcelable screen action, stored in the parcel
 * as the name of the enum constant.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.calteria.checkout.http.CheckoutToolbarHeader

data class MovUdfClickAction( val type: CheckoutToolbarHeader.NextActionType) :
    ScreenAction(), Parcelable {

    class MovUdfClickActionCreator : Parcelable.Creator<MovUdfClickAction> {
        override fun createFromParcel(parcel: Parcel): MovUdfClickAction = parcel.run {
            // valueOf turns the written name back into its constant. A name that matches no
            // constant throws IllegalArgumentException, and a null string fails the !! check.
            MovUdfClickAction(
               CheckoutToolbarHeader.NextActionType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<MovUdfClickAction?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(type.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MovUdfClickAction> = MovUdfClickActionCreator()
    }
}
