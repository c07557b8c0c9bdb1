/*
 * Carries what the final age-verification confirmation step needs across Android component
 * boundaries as a Parcelable: the flow id, the document and selfie image URIs, the face-match
 * endpoint, the liveness and OCR results, the upload URLs, and optional checkout and cart context.
 * writeToParcel and the private Parcel constructor must handle fields in exactly the same order.
 * Nullable nested objects and the minimum age are preceded by a 0/1 presence int, while nullable
 * strings rely on Parcel's own null handling. CREATOR rebuilds instances through that constructor.
 */
package `in`.calteria.revampedageverification.finalverification.ui

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData

data class AgeVerifyFinalConfirmationScreenData(
    val avFlowId: String,
    val docImageUri: Uri,
    val faceImageUri: Uri,
    val faceMatchEndPoint: String,
    val liveness: BelraBexResponseData,
    val ocr: BelraBexResponseData,
    val minimumAgeRequired: Int?,
    val docUploadUrl: String,
    val selfieUploadUrl: String,
    val checkoutData: CheckoutData?,
    val cartContext: CartContext?,
    val ageVerifySource: AgeVerifySource,
    val source: String?,
    val ageVerificationSubtag: String?
): Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. The !! calls throw if a required string
     * or Uri comes back null, and valueOf throws on an unrecognised enum name.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<Uri>(AgeVerifyFinalConfirmationScreenData::class.java.classLoader)!!,
        parcel.readParcelable<Uri>(AgeVerifyFinalConfirmationScreenData::class.java.classLoader)!!,
        parcel.readString()!!,
        BelraBexResponseData.CREATOR.createFromParcel(parcel),
        BelraBexResponseData.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        if(parcel.readInt() == 0) null else CheckoutData.CREATOR.createFromParcel(parcel),
        if(parcel.readInt() == 0) null else CartContext.CREATOR.createFromParcel(parcel),
        AgeVerifySource.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avFlowId)
        parcel.writeParcelable(docImageUri, flags)
        parcel.writeParcelable(faceImageUri, flags)
        parcel.writeString(faceMatchEndPoint)
        // liveness and ocr have no presence flag and are read straight through
        // BelraBexResponseData.CREATOR, so they must stay non-null.
        liveness.writeToParcel(parcel, flags)
        ocr.writeToParcel(parcel, flags)
        // The presence flag lets the reader tell null from a real age: 18 is written as 1 then 18,
        // and null is written as a single 0.
        if(minimumAgeRequired == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(minimumAgeRequired)
        }
        parcel.writeString(docUploadUrl)
        parcel.writeString(selfieUploadUrl)
        // Uses the same 0/1 flag scheme, so the reader only calls CheckoutData.CREATOR when the
        // flag is 1.
        if(checkoutData == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            checkoutData.writeToParcel(parcel, flags)
        }
        if(cartContext == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            cartContext.writeToParcel(parcel, flags)
        }
        // Stored by constant name and restored with valueOf, so the name written here must match
        // an existing AgeVerifySource constant.
        parcel.writeString(ageVerifySource.name)
        parcel.writeString(source)
        parcel.writeString(ageVerificationSubtag)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AgeVerifyFinalConfirmationScreenData> {
        override fun createFromParcel(parcel: Parcel): AgeVerifyFinalConfirmationScreenData {
            return AgeVerifyFinalConfirmationScreenData(parcel)
        }

        /**
         * Returns an array of nulls that the framework fills with created instances.
         */
        override fun newArray(size: Int): Array<AgeVerifyFinalConfirmationScreenData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgeVerifyFinalConfirmationScreenData> = Creator()
    }
}
