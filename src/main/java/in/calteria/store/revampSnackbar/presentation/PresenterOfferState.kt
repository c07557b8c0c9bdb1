/*
 * Holds one offer's thresholds, discount and display data for its locked and unlocked states, and
 * decides from cart totals which state applies. Both checks pick a cart total by offer type and
 * compare it with mov. The parcel methods write and read fields in one fixed order, nesting the
 * discount and both state blocks.
 */
package `in`.calteria.store.revampSnackbar.presentation

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.store.revampSnackbar.uimodel.CartData

data class PresenterOfferState(
    val id:String,
    val type:String,
    val mov:Int,
    val mdv:Int,
    val discount: PresenterDiscount,
    val lockedStateData:PresenterStateData,
    val unlockedStateData: PresenterStateData,
    var isOfferUnlocked:Boolean = false,
):Parcelable{
    /**
     * True while the matching cart total is still below mov: mov 199 with an eligibleCartAmount of
     * 150 on a STORE offer gives true. Any other type gives false.
     */
    fun validateLockedOfferBasedOnType(cartData: CartData):Boolean{
        return when(type) {
            "UDF_OFFER" -> mov > cartData.totalUdfCartAmount
            "STORE" -> mov > cartData.eligibleCartAmount
            else -> false
        }
    }

    /**
     * Mirror of the locked check: true once the total reaches mov, so a total equal to mov counts
     * as unlocked. Unknown types are false here too, so neither check holds for them.
     */
    fun validateUnlockedOfferBasedOnType(cartData: CartData):Boolean{
        return when(type) {
            "UDF_OFFER" -> mov <= cartData.totalUdfCartAmount
            "STORE" -> mov <= cartData.eligibleCartAmount
            else -> false
        }
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel){
            writeString(id)
            writeString(type)
            writeInt(mov)
            writeInt(mdv)
            discount.writeToParcel(parcel,flags)
            lockedStateData.writeToParcel(parcel,flags)
            unlockedStateData.writeToParcel(parcel,flags)
            writeInt(if(isOfferUnlocked) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0


    companion object CREATOR: Parcelable.Creator<PresenterOfferState> {
        override fun createFromParcel(parcel: Parcel): PresenterOfferState {
            return with(parcel){
                PresenterOfferState(
                    id = readString()!!,
                    type = readString()!!,
                    mov = readInt(),
                    mdv = readInt(),
                    discount = PresenterDiscount.CREATOR.createFromParcel(this),
                    lockedStateData = PresenterStateData.CREATOR.createFromParcel(this),
                    unlockedStateData = PresenterStateData.CREATOR.createFromParcel(this),
                    isOfferUnlocked = readInt() != 0,
                )
            }
        }
        override fun newArray(size: Int): Array<PresenterOfferState?> {
            return arrayOfNulls(size)
        }
    }


}
