/*
 * Holds one optional checkout version string, which Moshi and Gson both map to the key
 * checkout_version, and carries it through an Android Parcel as a single string.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class AbContext(@Json(name = "checkout_version") @SerializedName("checkout_version") val checkoutVersion: String? = null) : Parcelable {
    /**
     * Reads back the one string that writeToParcel wrote, so a null version written there comes
     * back as null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkoutVersion)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AbContext> {
        override fun createFromParcel(parcel: Parcel): AbContext {
            return AbContext(parcel)
        }

        override fun newArray(size: Int): Array<AbContext?> {
            return arrayOfNulls(size)
        }
    }
}
