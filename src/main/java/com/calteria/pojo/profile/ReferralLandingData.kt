/*
 * Carries the text, button label and optional prefilled code for a referral landing page, and
 * converts itself to and from an Android Parcel. writeToParcel writes the five strings and then
 * the nullable autoApply flag. Creator.createFromParcel reads them back in the same order, so the
 * two methods must change together.
 */
package com.calteria.pojo.profile

import android.os.Parcel
import android.os.Parcelable

data class ReferralLandingData(
    val title: String,
    val description: String?,
    val hintText: String,
    val buttonTitle: String,
    val preFillCode: String?,
    val autoApply: Boolean? = false
) : BaseLandingData(), Parcelable {

    companion object {

        const val DEFAULT_SUBTITLE =
            "Quickmart cash can be used to get upto 50% discount on your eligible orders"
        @JvmField
        val CREATOR: Parcelable.Creator<ReferralLandingData> = Creator()
    }

    class Creator : Parcelable.Creator<ReferralLandingData> {
        override fun createFromParcel(parcel: android.os.Parcel): ReferralLandingData {
            return parcel.run {
                ReferralLandingData(
                    title = parcel.readString()!!,
                    description = parcel.readString(),
                    hintText = parcel.readString()!!,
                    buttonTitle = parcel.readString()!!,
                    preFillCode = parcel.readString(),
                    // A leading 0 marks a null flag; otherwise the next int holds the value
                    autoApply = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )

            }
        }

        override fun newArray(size: Int): Array<ReferralLandingData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.run {
            writeString(title)
            writeString(description)
            writeString(hintText)
            writeString(buttonTitle)
            writeString(preFillCode)
            // For example, false is written as 1, 0 and null as a single 0.
            if (autoApply == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (autoApply) 1 else 0)
            }
        }
    }
}
