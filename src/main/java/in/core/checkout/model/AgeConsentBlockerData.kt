/*
 * Carries the age-consent blocker's texts, consent flag and warning data, and serves the
 * AgeConsentBlockerInfo getters straight from these fields. Parceling writes button text,
 * consensual text, the flag as an int, subtitle, title, then the warning data inline. The creator
 * reads them back in exactly that order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import hd.AgeConsentBlockerInfo
import hd.ConsentText

data class AgeConsentBlockerData(
    @Json(name = "button_text")
    val buttonText: String,
    @Json(name = "consensual_text")
    val consensualText: String,
    @Json(name = "is_age_consent_provided")
    val AgeConsentProvided: Boolean,
    @Json(name = "subtitle")
    val subtitle: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "warning_data")
    val warningData: ConsentTextData
) : Parcelable, AgeConsentBlockerInfo {

    override fun buttonText(): String = buttonText

    /**
     * Returned as ConsentText, which ConsentTextData must implement for this override to compile.
     */
    override fun getWarningDataObj(): ConsentText = warningData

    override fun isAgeConsentProvided(): Boolean = AgeConsentProvided

    override fun getConsensualTextField(): String = consensualText

    override fun subtitle(): String = subtitle

    override fun title(): String = title

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(buttonText)
        out.writeString(consensualText)
        // Stored as 1 or 0; the reader treats any nonzero value as true.
        out.writeInt(if (AgeConsentProvided) 1 else 0)
        out.writeString(subtitle)
        out.writeString(title)
        // Written inline with no null marker, so warningData must be non-null and is read back
        // through ConsentTextData.CREATOR.
        warningData.writeToParcel(out, flags)
    }

    class AgeConsentBlockerDataCreator : Parcelable.Creator<AgeConsentBlockerData> {
        /**
         * Field order must match writeToParcel. Any null string read here throws at !!, because
         * every string property is non-null.
         */
        override fun createFromParcel(parcel: Parcel) = AgeConsentBlockerData(
            buttonText = parcel.readString()!!,
            consensualText = parcel.readString()!!,
            AgeConsentProvided = parcel.readInt() != 0,
            subtitle = parcel.readString()!!,
            title = parcel.readString()!!,
            warningData = ConsentTextData.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<out AgeConsentBlockerData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgeConsentBlockerData> = AgeConsentBlockerDataCreator()
    }
}
