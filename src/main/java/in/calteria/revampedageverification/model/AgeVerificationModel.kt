/*
 * Holds the immutable state of the age verification flow. That state is the landing page call's
 * progress and its response or error, the OCR and liveness scan results, and the checkout context
 * carried through the flow. Each transition method returns a copy with only its own fields
 * changed, so a holder must keep the returned model for the change to take effect. Once the
 * landing response, both scan results and a source are present, the model can produce the final
 * confirmation screen data. Parcelling is written by hand, so writeToParcel and CREATOR must
 * handle fields in the same order.
 */
package `in`.calteria.revampedageverification.model

import kotlinx.parcelize.parcelableCreator
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.revampedageverification.data.remotemodels.AgeVerificationPageResponse
import `in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData
import `in`.calteria.revampedageverification.finalverification.ui.AgeVerifyFinalConfirmationScreenData
import `in`.calteria.revampedageverification.finalverification.ui.AgeVerifySource

/**
 * source, pageSource and ageVerificationSubtag have no defaults, so every construction must pass
 * them explicitly, even when the value is null.
 */
data class AgeVerificationModel(
    val landingPageApiState: AsyncOp = AsyncOp.IDLE,
    val landingResponse: AgeVerificationPageResponse? = null,
    val landingErrorResponse: Throwable? = null,
    val belraBexOCRResponse: BelraBexResponse? = null,
    val belraBexLivenessResponse: BelraBexResponse? = null,
    val checkoutData: CheckoutData? = null,
    val minimumAgeRequired: Int? = null,
    val cartContext: CartContext? = null,
    val source: AgeVerifySource?,
    val pageSource: String?,
    val ageVerificationSubtag: String?
) : Parcelable {

    /**
     * True only when all four inputs the final screen cannot do without are non-null;
     * minimumAgeRequired, checkoutData and cartContext may still be null and are passed through as
     * they are.
     */
    private fun isValidForFinalVerification(): Boolean = (
            landingResponse != null &&
                    belraBexLivenessResponse != null &&
                    belraBexOCRResponse != null &&
                    source != null
            )

    /**
     * Returns null until isValidForFinalVerification holds, and the !! assertions below depend on
     * that check. After the first !! on each property, later uses of the same stable val are
     * smart-cast without another assertion. The stored image strings are turned into Uri objects
     * here.
     */
    fun getAgeVerifyFinalConfirmationScreenData(): AgeVerifyFinalConfirmationScreenData? {
        return when (isValidForFinalVerification()) {
            false -> null
            true -> {
                AgeVerifyFinalConfirmationScreenData(
                    avFlowId = landingResponse!!.avFlowId,
                    docImageUri = Uri.parse(belraBexOCRResponse!!.imageUri),
                    faceImageUri = Uri.parse(belraBexLivenessResponse!!.imageUri),
                    faceMatchEndPoint = landingResponse.belraBexEndpoints.belraBexFaceMatchEndpoint,
                    liveness = belraBexLivenessResponse.belraBexResponseData,
                    ocr = belraBexOCRResponse.belraBexResponseData,
                    minimumAgeRequired = minimumAgeRequired,
                    docUploadUrl = landingResponse.govtIdUploadUrl,
                    selfieUploadUrl = landingResponse.selfieUploadUrl,
                    checkoutData = checkoutData,
                    cartContext = cartContext,
                    ageVerifySource = source!!,
                    source = pageSource,
                    ageVerificationSubtag = ageVerificationSubtag
                )
            }
        }
    }

    /**
     * Stores the landing response and clears any earlier error, so after this step the model holds
     * a response and no error.
     */
    fun fetchAgeVerificationViewsLandingSuccess(
        response: AgeVerificationPageResponse
    ): AgeVerificationModel {
        return this.copy(
            landingPageApiState = AsyncOp.SUCCESS,
            landingResponse = response,
            landingErrorResponse = null
        )
    }

    /**
     * Sets the same SUCCESS state as the success path but stores the error and clears the
     * response, so the two outcomes differ only in which of landingResponse and
     * landingErrorResponse is set.
     */
    fun fetchAgeVerificationViewFailedSuccess(
        servererror: Throwable
    ): AgeVerificationModel {
        return this.copy(
            landingPageApiState = AsyncOp.SUCCESS,
            landingResponse = null,
            landingErrorResponse = servererror
        )
    }

    /**
     * Changes only the state; any earlier response or error stays until one of the two result
     * methods replaces it.
     */
    fun startAgeVerificationApiCalls(): AgeVerificationModel {
        return this.copy(
            landingPageApiState = AsyncOp.IN_FLIGHT
        )
    }

    /**
     * Replaces any earlier liveness result. The argument named docURI is stored as the liveness
     * image, which later becomes faceImageUri.
     */
    fun updateLivenessData(
        checksum: String, result: String, docURI: String
    ): AgeVerificationModel {
        return this.copy(
            belraBexLivenessResponse = BelraBexResponse(
                imageUri = docURI,
                belraBexResponseData = BelraBexResponseData(
                    response = result,
                    checksum = checksum
                )
            ),
        )
    }

    /**
     * Same shape as updateLivenessData but fills the OCR slot, whose image later becomes
     * docImageUri.
     */
    fun updateOCRData(
        checksum: String, result: String, docURI: String
    ): AgeVerificationModel {
        return this.copy(
            belraBexOCRResponse = BelraBexResponse(
                imageUri = docURI,
                belraBexResponseData = BelraBexResponseData(
                    response = result,
                    checksum = checksum
                )
            ),
        )
    }

    companion object {
        /**
         * Starts with the landing call IDLE and no responses or error. Because ageVerifySource is
         * non-null here, a model built this way already meets the source part of the final-screen
         * check.
         */
        fun initialModel(
            checkoutData: CheckoutData?,
            minimumAgeRequired: Int?,
            cartContext: CartContext?,
            ageVerifySource: AgeVerifySource,
            pageSource: String?,
            ageVerificationSubtag: String?
        ): AgeVerificationModel {
            return AgeVerificationModel(
                landingPageApiState = AsyncOp.IDLE,
                landingResponse = null,
                landingErrorResponse = null,
                belraBexOCRResponse = null,
                belraBexLivenessResponse = null,
                checkoutData = checkoutData,
                minimumAgeRequired = minimumAgeRequired,
                cartContext = cartContext,
                source = ageVerifySource,
                pageSource = pageSource,
                ageVerificationSubtag = ageVerificationSubtag
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AgeVerificationModel> = object : Parcelable.Creator<AgeVerificationModel> {
            // Reads fields in exactly the order writeToParcel writes them, and each flagged field
            // reads an int first, where 0 means null. Inside this function source is the Parcel,
            // while the named argument source= is the model's property.
            override fun createFromParcel(source: Parcel) = AgeVerificationModel(
                landingPageApiState = AsyncOp.valueOf(source.readString()!!),
                landingResponse = if (source.readInt() == 0) null else {
                    // parcelableCreator returns the Parcelable.Creator of the reified type, used
                    // here in place of a direct CREATOR reference.
                    val creator = parcelableCreator<AgeVerificationPageResponse>()
                    creator.createFromParcel(source)
                },
                landingErrorResponse = source.readSerializable() as Throwable?,
                belraBexOCRResponse = if (source.readInt() == 0) null else {
                    BelraBexResponse.CREATOR.createFromParcel(source)
                },
                belraBexLivenessResponse = if (source.readInt() == 0) null else {
                    BelraBexResponse.CREATOR.createFromParcel(source)
                },
                checkoutData = if (source.readInt() == 0) null else CheckoutData.CREATOR.createFromParcel(
                    source
                ),
                minimumAgeRequired = if (source.readInt() == 0) null else source.readInt(),
                cartContext = if (source.readInt() == 0) null else CartContext.CREATOR.createFromParcel(
                    source
                ),
                source = if (source.readInt() == 0) null else AgeVerifySource.valueOf(source.readString()!!),
                pageSource = source.readString(),
                ageVerificationSubtag = source.readString()
            )

            // Required by Parcelable.Creator; returns an array of the requested size filled with
            // nulls.
            override fun newArray(size: Int): Array<out AgeVerificationModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Each nullable object or number is written as a presence flag followed by its value. For
     * example, minimumAgeRequired = 18 writes 1 then 18, while null writes only 0. Enums are
     * written by name and read back with valueOf, so the name must still exist when the parcel is
     * read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(landingPageApiState.name)
        if (landingResponse == null) out.writeInt(0)
        else {
            out.writeInt(1)
            landingResponse.writeToParcel(out, flags)
        }
        // No flag here, because writeSerializable accepts null and readSerializable returns it.
        out.writeSerializable(landingErrorResponse)
        if (belraBexOCRResponse == null) out.writeInt(0)
        else {
            out.writeInt(1)
            belraBexOCRResponse.writeToParcel(out, flags)
        }
        if (belraBexLivenessResponse == null) out.writeInt(0)
        else {
            out.writeInt(1)
            belraBexLivenessResponse.writeToParcel(out, flags)
        }
        if (checkoutData == null) out.writeInt(0)
        else {
            out.writeInt(1)
            checkoutData.writeToParcel(out, flags)
        }
        if (minimumAgeRequired == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(minimumAgeRequired)
        }
        if (cartContext == null) out.writeInt(0)
        else {
            out.writeInt(1)
            cartContext.writeToParcel(out, flags)
        }
        if (source == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(source.name)
        }
        // The two trailing strings need no flag since writeString and readString carry null
        // themselves.
        out.writeString(pageSource)
        out.writeString(ageVerificationSubtag)
    }
}
