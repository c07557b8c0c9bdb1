/*
 * Parcels one scan result, an image URI string plus its BelraBexResponseData, so
 * AgeVerificationModel can carry OCR and liveness results through parcelling.
 */
package `in`.calteria.revampedageverification.model

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.revampedageverification.finalverification.data.models.BelraBexResponseData

/**
 * Image location plus the BelraBex result and checksum for one scan, either liveness or OCR.
 */
data class BelraBexResponse(
    val imageUri: String,
    val belraBexResponseData: BelraBexResponseData
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BelraBexResponse> = object : Parcelable.Creator<BelraBexResponse> {
            // Reads the URI first and then delegates to BelraBexResponseData's creator, matching
            // the write order; readString()!! throws if the string read back is null.
            override fun createFromParcel(source: Parcel) = BelraBexResponse(
                source.readString()!!,
                BelraBexResponseData.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<out BelraBexResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Writes no presence flag because neither field is nullable; the enclosing model writes its
     * own flag before calling this.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(imageUri)
        belraBexResponseData.writeToParcel(out, flags)
    }
}
