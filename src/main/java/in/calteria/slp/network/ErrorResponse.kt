/*
 * Holds an error description that kotlinx.serialization can decode and that can be passed between
 * Android components in a Parcel, optionally wrapping a nested ErrorResponse in error. Parceling
 * is hand-written: writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order. The nullable Boolean and the nested error are each preceded by an int presence flag.
 */
package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val image_url: String? = null,
    val imageUrl: String? = null,
    val subtitle: String?,
    val title: String?,
    val type: String?,
    val retryable: Boolean? = null,
    val reason: String? = null,
    val error: ErrorResponse? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorResponse> = object : Parcelable.Creator<ErrorResponse> {
            override fun createFromParcel(parcel: Parcel): ErrorResponse {
                // Reads in writeToParcel's order: a 0 flag makes retryable null, otherwise a
                // second int gives its value, and a nonzero flag before error recursively reads
                // the nested response.
                return ErrorResponse(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() != 0) ErrorResponse.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<ErrorResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image_url)
        parcel.writeString(imageUrl)
        parcel.writeString(subtitle)
        parcel.writeString(title)
        parcel.writeString(type)
        // For example, null writes just 0, false writes 1 then 0, and true writes 1 then 1.
        parcel.writeInt(if (retryable == null) 0 else 1)
        if (retryable != null) {
            parcel.writeInt(if (retryable) 1 else 0)
        }
        parcel.writeString(reason)
        // The nested error is written inline through its own writeToParcel, so each level of the
        // chain adds one flag plus its fields.
        parcel.writeInt(if (error == null) 0 else 1)
        if (error != null) {
            error.writeToParcel(parcel, flags)
        }
    }
}
