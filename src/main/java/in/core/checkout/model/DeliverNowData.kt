/*
 * Implements InstantDeliveryOption and has the same shape as DeliverLaterData, plus optional ETA
 * details. Moshi fills it from JSON. writeToParcel stores the title, the subtitle, the flagged
 * fee, the flagged etaInfo, enabled as 1 or 0, and the flagged disabled tooltip.
 * DeliverNowDataCreator reads them back in exactly that order. Because etaInfo sits between fee
 * and enabled, a Parcel written by one of these two models cannot be read as the other.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import tooltip.DisabledTooltipInfo
import delivery.InstantDeliveryOption
import `in`.calteria.extensions.spannedText

data class DeliverNowData(
    @Json(name = "title")
    val title: SpanText,
    @Json(name = "subtitle")
    val subtitle: SpanText,
    @Json(name = "fee")
    val fee: SpanText?,
    @Json(name = "eta_info")
    val etaInfo: EtaInfo?,
    @Json(name = "is_enabled")
    val enabled: Boolean,
    @Json(name = "disabled_tooltip")
    val disabledTooltip: DisabledTooltipData?
) : InstantDeliveryOption, Parcelable {

    class DeliverNowDataCreator : Parcelable.Creator<DeliverNowData> {

        override fun createFromParcel(parcel: Parcel): DeliverNowData =
            SpanText.CREATOR.run {
                DeliverNowData(
                    title = createFromParcel(parcel),
                    subtitle = createFromParcel(parcel),
                    fee = if (parcel.readInt() == 0) null else createFromParcel(parcel),
                    etaInfo = if (parcel.readInt() == 0) null else EtaInfo.CREATOR.createFromParcel(parcel),
                    enabled = parcel.readInt() != 0,
                    disabledTooltip = if (parcel.readInt() == 0) null else DisabledTooltipData.CREATOR.createFromParcel(parcel)
                )
            }

        override fun newArray(i: Int): Array<DeliverNowData?> =
            arrayOfNulls(i)
    }

    override fun describeContents(): Int = 0

    override fun isEnabled(): Boolean = enabled

    override fun subtitle(): SpannableString = subtitle.text.spannedText(subtitle.span)

    override fun title(): SpannableString = title.text.spannedText(title.span)

    override fun writeToParcel(out: Parcel, i: Int) {
        title.writeToParcel(out, i)
        subtitle.writeToParcel(out, i)
        if (fee == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            fee.writeToParcel(out, i)
        }
        // For example, a null etaInfo writes a single 0 and the reader returns null without
        // calling EtaInfo.CREATOR. A present etaInfo writes 1 and then its own fields.
        if (etaInfo == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            etaInfo.writeToParcel(out, i)
        }
        out.writeInt(if (enabled) 1 else 0)
        if (disabledTooltip == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            disabledTooltip.writeToParcel(out, i)
        }
    }

    override fun getFeeText(): SpannableString = fee?.text.spannedText(fee?.span)

    /**
     * Returns the EtaInfo as stored, or null when the JSON or the Parcel held none.
     */
    override fun getEtaDetails(): EtaInfo? = etaInfo

    override fun getTooltip(): DisabledTooltipInfo? = disabledTooltip

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliverNowData> = DeliverNowDataCreator()
    }
}
