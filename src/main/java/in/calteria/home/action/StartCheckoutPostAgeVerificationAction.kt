/*
 * Holds checkout data, cart context and age-verification details for resuming checkout after an
 * age check, and round-trips them through an Android Parcel. writeToParcel puts a 0/1 presence
 * flag before each nullable object or Int. CREATOR reads the same flags in the same order to
 * decide whether to parse a value or return null. type() reports the constant TYPE, independent of
 * the type property.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.globalCart.skuCart.CartContext

data class StartCheckoutPostAgeVerificationAction(
    val type: String,
    var checkoutData: CheckoutData?,
    var cartContext: CartContext?,
    var minimumAgeRequired: Int?,
    var ageVerificationError: String?,
    var ageVerificationSubtag: String?
) : HomeScreenAction() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        // The flag lets the reader skip parsing when the value is absent. Without it, a null could
        // not be told apart from the start of the next field.
        if (checkoutData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            checkoutData!!.writeToParcel(out, flags)
        }
        if (cartContext == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cartContext!!.writeToParcel(out, flags)
        }
        if (minimumAgeRequired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, an age of 18 is written as 1 then 18, while null is the single Int 0.
            out.writeInt(minimumAgeRequired!!)
        }
        out.writeString(ageVerificationError)
        out.writeString(ageVerificationSubtag)
    }

    override fun type(): String {
        return TYPE
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StartCheckoutPostAgeVerificationAction> =
            object : Parcelable.Creator<StartCheckoutPostAgeVerificationAction> {
                override fun createFromParcel(parcel: Parcel): StartCheckoutPostAgeVerificationAction {
                    return StartCheckoutPostAgeVerificationAction(
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else CheckoutData.CREATOR.createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else CartContext.CREATOR.createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<StartCheckoutPostAgeVerificationAction?> {
                    return arrayOfNulls(size)
                }
            }
        const val TYPE = "START_CHECKOUT_POST_VERIFICATION"
    }
}
