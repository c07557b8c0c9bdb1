/*
 * Describes an age-consent blocker: title, subtitle, warning details, a consent flag, button text
 * and consensual text. The fields are mapped by Gson and can be passed through a Parcel. The
 * nested ConsentTextDetails is written in place by its own writeToParcel and read back by its
 * CREATOR, so both sides must keep the same field order.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AgeConsentDetailsBlockerData(@SerializedName("title") val title: String,
                                        @SerializedName("subtitle") val subtitle: String,
                                        @SerializedName("warning_data") val warningData: ConsentTextDetails,
                                        @SerializedName("is_age_consent_provided") val isAgeConsentProvided: Boolean,
                                        @SerializedName("button_text") val buttonText: String,
                                        @SerializedName("consensual_text") val consensualText: String) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Every string read is
     * asserted non-null, so a null string in the parcel throws here.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            ConsentTextDetails.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        warningData.writeToParcel(parcel, flags)
        // The Boolean travels as an int: true becomes 1 and false becomes 0, and the reader treats
        // any non-zero value as true.
        parcel.writeInt(if (isAgeConsentProvided) 1 else 0)
        parcel.writeString(buttonText)
        parcel.writeString(consensualText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AgeConsentDetailsBlockerData> {
        override fun createFromParcel(parcel: Parcel): AgeConsentDetailsBlockerData {
            return AgeConsentDetailsBlockerData(parcel)
        }

        override fun newArray(size: Int): Array<AgeConsentDetailsBlockerData?> {
            return arrayOfNulls(size)
        }
    }
}
