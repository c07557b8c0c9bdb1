/*
 * Implements ScheduledDeliveryOption. Moshi fills it from JSON, and Parcelable lets it move
 * between Android components. The interface methods turn its SpanText fields into SpannableString
 * for display. The Parcel layout is: title, subtitle, the fee behind a 0/1 flag, enabled as an
 * int, then the disabled tooltip behind its own flag. createFromParcel reads the fields back in
 * that same order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import tooltip.DisabledTooltipInfo
import delivery.ScheduledDeliveryOption
import `in`.calteria.extensions.spannedText

data class DeliverLaterData(
    @Json(name = "title")
    val title: SpanText,
    @Json(name = "subtitle")
    val subtitle: SpanText,
    @Json(name = "fee")
    val fee: SpanText?,
    @Json(name = "is_enabled")
    val enabled: Boolean,
    @Json(name = "disabled_tooltip")
    val disabledTooltip: DisabledTooltipData?
) : ScheduledDeliveryOption, Parcelable {

    class DeliverLaterDataCreator : Parcelable.Creator<DeliverLaterData> {

        override fun createFromParcel(parcel: Parcel): DeliverLaterData =
            SpanText.CREATOR.run {
                DeliverLaterData(
                    title = createFromParcel(parcel),
                    subtitle = createFromParcel(parcel),
                    fee = if (parcel.readInt() == 0) null else createFromParcel(parcel),
                    enabled = parcel.readInt() != 0,
                    disabledTooltip = if (parcel.readInt() == 0) null else DisabledTooltipData.CREATOR.createFromParcel(parcel)
                )
            }

        override fun newArray(i: Int): Array<DeliverLaterData?> =
            arrayOfNulls(i)
    }

    override fun describeContents(): Int = 0

    override fun isEnabled(): Boolean = enabled

    /**
     * Builds the styled text from the SpanText's raw text and its span each time it is called;
     * nothing is cached.
     */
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
        out.writeInt(if (enabled) 1 else 0)
        if (disabledTooltip == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            disabledTooltip.writeToParcel(out, i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliverLaterData> = DeliverLaterDataCreator()
    }

    /**
     * fee may be null, so a null text and span are passed on, and the result then depends on how
     * spannedText treats null.
     */
    override fun getFeeText(): SpannableString = fee?.text.spannedText(fee?.span)

    override fun getTooltip(): DisabledTooltipInfo? = disabledTooltip
}
