/*
 * Holds one offer-widget item read from JSON by Moshi, with the snake_case keys mapped onto
 * camelCase properties, and exposes it through the CalteriaOfferWidgetItemInfo accessors. Those
 * accessors fill in layout defaults when the payload leaves a value out, and they turn the
 * SpanText fields into SpannableString for display. Parcelize lets the item be passed between
 * Android components.
 */
package `in`.calteria.home.http

import android.os.Parcelable
import android.text.SpannableString
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.calteria.extensions.spannedText
import `in`.calteria.home.action.HomeScreenAction
import kotlinx.parcelize.Parcelize

/**
 * Equality covers every constructor property, including the mutable viewTypeForBaseAdapter, so
 * reassigning it changes how this item compares and hashes.
 */
@Parcelize
data class CalteriaOfferWidgetItem(
    val title: SpanText,
    val subtitle: SpanText?,
    @Json(name = "icon_url")
    val iconUrl: String?,
    @Json(name = "background_color")
    val bgColor: String,
    @Json(name = "right_image_url")
    val rightImageUrl: String?,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>?,
    val action: HomeScreenAction?,
    override val disabled: Boolean?,
    override var viewTypeForBaseAdapter: String?,
    @Json(name = "margin")
    val margin: Int?,
    @Json(name = "icon_size")
    val iconSize: Int?,
    override val styling: CustomStyling?
) : Parcelable, CalteriaOfferWidgetItemInfo {

    /**
     * A missing margin falls back to 16, so a payload without "margin" gives 16 while an explicit
     * 0 stays 0.
     */
    override fun margin(): Int {
        return margin ?: 16
    }

    /**
     * Follows the same fallback rule as margin, returning 24 when icon_size is absent.
     */
    override fun iconSize(): Int {
        return iconSize ?: 24
    }
    override fun action(): HomeScreenAction? {
        return action
    }

    /**
     * Builds a new SpannableString on each call by applying the span data to the text through the
     * spannedText extension.
     */
    override fun title(): SpannableString {
        return this.title.text.spannedText(this.title.span)
    }

    /**
     * When subtitle is absent, both the text and the span passed to spannedText are null, so the
     * result is whatever that extension returns for null input.
     */
    override fun subtitle(): SpannableString? {
        return this.subtitle?.text.spannedText(this.subtitle?.span)
    }

    override fun iconUrl(): String? {
        return iconUrl
    }

    override fun bgColor(): String {
        return bgColor
    }

    override fun rightImageUrl(): String? {
        return rightImageUrl
    }

    override fun eventMeta(): Map<String, String>? {
        return eventMeta
    }

    /**
     * Never returns null, because an absent styling becomes a CustomStyling with all five
     * arguments null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun toString(): String {
        return "CalteriaOfferWidgetItem(" +
            "title=$title, " +
            "subtitle=$subtitle, " +
            "iconUrl=$iconUrl, " +
            "bgColor=$bgColor, " +
            "rightImageUrl=$rightImageUrl, " +
            "eventMeta=$eventMeta, " +
            "action=$action, " +
            "disabled=$disabled, " +
            "viewTypeForBaseAdapter=$viewTypeForBaseAdapter, " +
            "margin=$margin, " +
            "iconSize=$iconSize, " +
            "styling=$styling)"
    }

    /**
     * Compares all twelve properties one by one and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalteriaOfferWidgetItem) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (iconUrl != other.iconUrl) return false
        if (bgColor != other.bgColor) return false
        if (rightImageUrl != other.rightImageUrl) return false
        if (eventMeta != other.eventMeta) return false
        if (action != other.action) return false
        if (disabled != other.disabled) return false
        if (viewTypeForBaseAdapter != other.viewTypeForBaseAdapter) return false
        if (margin != other.margin) return false
        if (iconSize != other.iconSize) return false
        if (styling != other.styling) return false

        return true
    }
}
