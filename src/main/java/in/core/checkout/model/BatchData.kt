/*
 * Describes batching status for checkout, a title, subtitle, batched flag and optional tooltip,
 * and exposes them through the BatchInfo accessor methods. It parcels the two strings first, then
 * the flag as an int, then the tooltip behind a 0/1 presence int, and CREATOR reads them back in
 * exactly that order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import batching.BatchInfo

data class BatchData(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String,
    @Json(name = "is_batched")
    val isBatchedCheck: Boolean,
    @Json(name = "toolTipData")
    val tooltipData: TooltipData?
) : Parcelable, BatchInfo {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // The boolean goes as an int, true as 1 and false as 0; the reader treats any non-zero
        // value as true.
        parcel.writeInt(if (isBatchedCheck) 1 else 0)
        if (tooltipData == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            tooltipData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun tooltipData(): TooltipData? {
        return tooltipData
    }

    override fun isBatched(): Boolean {
        return isBatchedCheck
    }

    override fun subTitle(): String {
        return subtitle
    }

    override fun title(): String {
        return title
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BatchData> {
            override fun createFromParcel(parcel: Parcel): BatchData {
                // Each !! throws if a null string is read, matching the non-null title and
                // subtitle fields.
                return BatchData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else TooltipData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<BatchData?> {
                return arrayOfNulls(size)
            }
        }
    }

}
