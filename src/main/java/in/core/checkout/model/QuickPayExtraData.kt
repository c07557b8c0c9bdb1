/*
 * Holds the optional card reference and flow type strings of a quick-pay option's metadata. Both
 * are written to the Parcel in declaration order and read back in the same order, with no presence
 * flags because Parcel strings may be null.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class QuickPayExtraData(
    @Json(name= "card_reference") val cardReference: String?,
    @Json(name= "cred_flow_type") val credFlowType: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardReference)
        dest.writeString(credFlowType)
    }

    companion object CREATOR : Parcelable.Creator<QuickPayExtraData> {
        override fun createFromParcel(parcel: Parcel): QuickPayExtraData {
            return QuickPayExtraData(
                cardReference = parcel.readString(),
                credFlowType = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QuickPayExtraData?> {
            return arrayOfNulls(size)
        }
    }
}
