/*
 * Carries a discount's type and integer value across a Parcel, storing the enum by its name rather
 * than its ordinal.
 */
package `in`.calteria.store.revampSnackbar.presentation

import android.os.Parcel
import android.os.Parcelable

data class PresenterDiscount(
    val type:DiscountType,
    val value:Int,
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
       with(parcel){
           writeString(type.name)
           writeInt(value)
       }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<PresenterDiscount> {
        override fun createFromParcel(parcel: Parcel): PresenterDiscount {
            return with(parcel){
                // valueOf throws IllegalArgumentException if the stored name matches no
                // DiscountType constant, for example after a constant is renamed.
                PresenterDiscount(
                    type = DiscountType.valueOf(readString()!!),
                    value = readInt(),
                )
            }
        }

        override fun newArray(size: Int): Array<PresenterDiscount?> {
            return arrayOfNulls(size)
        }


    }
}
