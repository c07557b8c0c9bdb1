/*
 * Holds an error code and message that Moshi reads from JSON, and carries them between Android
 * components through a Parcel. The parcel constructor has to read the two strings in the same
 * order that writeToParcel writes them.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ErrorDetails(
    @Json(name = "error_code") val errorCode: String,
    @Json(name = "error_message") val errorMessage: String
) : Parcelable {
    /**
     * Both reads use !!, so a parcel that holds a null for either string throws here rather than
     * building an object with a null field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(errorCode)
        parcel.writeString(errorMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ErrorDetails> {
        override fun createFromParcel(parcel: Parcel): ErrorDetails {
            return ErrorDetails(parcel)
        }

        override fun newArray(size: Int): Array<ErrorDetails?> {
            return arrayOfNulls(size)
        }
    }
}
