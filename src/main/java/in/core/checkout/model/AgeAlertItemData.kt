/*
 * Holds the age-alert item decoded from JSON and answers the AgeAlertData getters by reading the
 * nested details and consent-text objects. Parceling writes the two nested objects inline, with no
 * class name or null marker, around a boolean stored as an int. The creator reads the same four
 * values back in the same order through the nested CREATORs, so the write and read sequences must
 * change together.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import hd.AgeAlertData

data class AgeAlertItemData(
    @Json(name = "details_data") val detailsData: AgeDetailsDataObj,
    @Json(name = "is_age_consent_provided") val isAgeConsentProvided: Boolean,
    @Json(name = "consensual_text_data") val consensualTextData: AgeConsensualTextDataObj,
    @Json(name = "button_text") val buttonText: String
) : Parcelable, AgeAlertData {

    override fun getConsensualText(): String = consensualTextData.consensualText

    override fun getConsensualTextColor(): String = consensualTextData.consensualTextColor

    override fun buttonText(): String = buttonText

    override fun ageConsentProvided(): Boolean = isAgeConsentProvided

    override fun describeContents() = 0

    override fun subtitle(): String = detailsData.subtitle

    override fun title(): String = detailsData.title

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written inline rather than with writeParcelable, so the reader has to call
        // AgeDetailsDataObj.CREATOR directly at the same position.
        detailsData.writeToParcel(out, flags)
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        out.writeInt(if (isAgeConsentProvided) 1 else 0)
        consensualTextData.writeToParcel(out, flags)
        out.writeString(buttonText)
    }

    class AgeAlertItemCreator : Parcelable.Creator<AgeAlertItemData> {
        /**
         * Reads in the written order: details, flag, consent text, button text. A null button
         * string throws at the !! assertion.
         */
        override fun createFromParcel(parcel: Parcel) = AgeAlertItemData(
            detailsData = AgeDetailsDataObj.CREATOR.createFromParcel(parcel),
            isAgeConsentProvided = parcel.readInt() != 0,
            consensualTextData = AgeConsensualTextDataObj.CREATOR.createFromParcel(parcel),
            buttonText = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<out AgeAlertItemData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgeAlertItemData> = AgeAlertItemCreator()
    }
}
