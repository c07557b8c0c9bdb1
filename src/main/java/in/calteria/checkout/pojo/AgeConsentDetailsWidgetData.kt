/*
 * Holds the age-consent widget's consent text, consent flag, age details and button label as read
 * by Gson, and flattens them into a Parcel so they can be passed between Android components. The
 * nested objects write their fields inline into the same Parcel, so writeToParcel and
 * createFromParcel must keep exactly the same field order.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AgeConsentDetailsWidgetData(
    @SerializedName("consensual_text_data")
    val consensualTextData: ConsentTextDetails,
    @SerializedName("is_age_consent_provided")
    val isAgeConsentProvided: Boolean,
    @SerializedName("details_data")
    val ageDetailsData: AgeDetailsData,
    @SerializedName("button_text")
    val buttonText: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        consensualTextData.writeToParcel(parcel, flags)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isAgeConsentProvided) 1 else 0)
        ageDetailsData.writeToParcel(parcel, flags)
        parcel.writeString(buttonText)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AgeConsentDetailsWidgetData> {
        override fun createFromParcel(parcel: Parcel): AgeConsentDetailsWidgetData {
            // Arguments are read in write order, and a null button text read here fails the
            // non-null assertion.
            return AgeConsentDetailsWidgetData(
                ConsentTextDetails.createFromParcel(parcel),
                parcel.readInt() != 0,
                AgeDetailsData.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AgeConsentDetailsWidgetData?> {
            return arrayOfNulls(size)
        }
    }
}
