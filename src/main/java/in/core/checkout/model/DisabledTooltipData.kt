/*
 * Holds a tooltip's title and action text as SpanText values and exposes them as SpannableString
 * through DisabledTooltipInfo. Parceling is delegated to SpanText's own writer and CREATOR.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString

import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

import tooltip.DisabledTooltipInfo

import `in`.calteria.extensions.spannedText

data class DisabledTooltipData(
    @Json(name = "title")
    val title: SpanText,

    @Json(name = "action_text")
    val actionText: SpanText

) : DisabledTooltipInfo, Parcelable {
    /**
     * Applies actionText's span to its text on every call, and nothing is cached.
     */
    override fun getSpannedActionText(): SpannableString {
        return actionText.text.spannedText(actionText.span)
    }

    override fun title(): SpannableString {
        return title.text.spannedText(title.span)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title before actionText, and CREATOR reads them in that same order, so swapping
     * either side would mix up the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        actionText.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<DisabledTooltipData> {
        override fun createFromParcel(parcel: Parcel): DisabledTooltipData = DisabledTooltipData(
            title = SpanText.CREATOR.createFromParcel(parcel),
            actionText = SpanText.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<DisabledTooltipData?> = arrayOfNulls(size)
    }
}
