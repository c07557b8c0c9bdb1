/*
 * Holds payment failure details: method, provider, icon URL, title, subtitle, two button texts and
 * extra metadata. Each field is bound to a snake_case JSON key for both Gson and Moshi, and
 * "meta_data" feeds extraData. Parcelling writes the eight fields in declaration order and nests
 * the two PaymentTitleData values and the ExtraData through their own writeToParcel. The Parcel
 * constructor reads them back in exactly that order.
 */
package com.calteria.newpayments.model.base

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class FailureInfoData(
    @SerializedName("payment_method")
    @Json(name = "payment_method")
    val paymentMethod: String,

    @SerializedName("payment_provider")
    @Json(name = "payment_provider")
    val paymentProvider: String,

    @SerializedName("icon_url")
    @Json(name = "icon_url")
    val iconUrl: String,

    @SerializedName("payment_title")
    @Json(name = "payment_title")
    val paymentTitle: PaymentTitleData,

    @SerializedName("payment_subtitle")
    @Json(name = "payment_subtitle")
    val paymentSubtitle: PaymentTitleData,

    @SerializedName("action_button_text")
    @Json(name = "action_button_text")
    val actionButtonText: String,

    @SerializedName("dismiss_button_text")
    @Json(name = "dismiss_button_text")
    val dismissButtonText: String,

    @SerializedName("meta_data")
    @Json(name = "meta_data")
    val extraData: ExtraData
) : Parcelable {
    /**
     * Reads are positional. Title and then subtitle each consume a PaymentTitleData block, and
     * ExtraData comes last through the parcelize creator lookup. Reordering a property here or in
     * writeToParcel shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        PaymentTitleData.CREATOR.createFromParcel(parcel),
        PaymentTitleData.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcelableCreator<ExtraData>().createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentMethod)
        parcel.writeString(paymentProvider)
        parcel.writeString(iconUrl)
        // Title goes before subtitle. Both share the PaymentTitleData layout, so swapping these
        // calls would silently swap the values on read.
        paymentTitle.writeToParcel(parcel, flags)
        paymentSubtitle.writeToParcel(parcel, flags)
        parcel.writeString(actionButtonText)
        parcel.writeString(dismissButtonText)
        // Written last, to match the final read in the Parcel constructor.
        extraData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FailureInfoData> {
        override fun createFromParcel(parcel: Parcel): FailureInfoData {
            return FailureInfoData(parcel)
        }

        override fun newArray(size: Int): Array<FailureInfoData?> {
            return arrayOfNulls(size)
        }
    }

}
