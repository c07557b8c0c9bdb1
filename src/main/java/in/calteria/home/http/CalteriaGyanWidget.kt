/*
 * Models a home-screen widget made of a header and a list of cards, read from JSON through Moshi's
 * @Json names and passed between Android components as a Parcelable. CalteriaGyanWidget holds the
 * metadata and one CalteriaGyanData, which holds the layout numbers, an optional header and the
 * cards. Each card can carry a gradient, a right image, texts, a primary action and a
 * CalteriaGyanActionButton. Every class writes its fields in a fixed order in writeToParcel and
 * reads them back positionally in the same order, so the two sides of each class must change
 * together. Nested objects that may be null are written after an int flag, except actions, which
 * go through writeParcelable.
 */
package `in`.calteria.home.http

import json.adapters.WidgetModel
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.home.action.HomeScreenAction

/**
 * Top-level widget; its nullable properties are exposed to the interfaces through the non-null
 * accessor functions below, which supply fallbacks.
 */
data class CalteriaGyanWidget(
    @Json(name = "id") val widgetId: String?,
    override val version: Int?,
    override val disabled: Boolean?,
    val data: CalteriaGyanData,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String?,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>?,
    override val styling: CustomStyling?,
) : Parcelable, VersionedWidgetInterface, HomeScreenWidget {

    /**
     * A missing version reads as 0.
     */
    override fun version() = version ?: 0

    /**
     * A missing id becomes an empty string rather than null.
     */
    override fun widgetId() = widgetId ?: ""

    /**
     * Builds the JSON form by creating a new HomeScreenWidgetsTypeAdapter on each call and
     * serializing this instance with it.
     */
    override fun widget(): String =
        HomeScreenWidgetsTypeAdapter().toJson(this)

    /**
     * When no styling came in, a new CustomStyling with all five arguments null is built on each
     * call, so callers never receive null.
     */
    override fun styling() = styling ?: CustomStyling(null, null, null, null, null)

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Combines the same seven properties that equals compares, with multiplier 31 and 0 for a
     * null, so equal widgets hash alike. A property added to one method must be added to the
     * other.
     */
    override fun hashCode(): Int {
        var result = widgetId?.hashCode() ?: 0
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (disabled?.hashCode() ?: 0)
        result = 31 * result + data.hashCode()
        result = 31 * result + (viewTypeForBaseAdapter?.hashCode() ?: 0)
        result = 31 * result + (eventMeta?.hashCode() ?: 0)
        result = 31 * result + (styling?.hashCode() ?: 0)
        return result
    }

    /**
     * Two widgets are equal only when all seven constructor properties match; data is compared
     * through CalteriaGyanData.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CalteriaGyanWidget) return false

        if (widgetId != other.widgetId) return false
        if (version != other.version) return false
        if (disabled != other.disabled) return false
        if (data != other.data) return false
        if (viewTypeForBaseAdapter != other.viewTypeForBaseAdapter) return false
        if (eventMeta != other.eventMeta) return false
        if (styling != other.styling) return false

        return true
    }

    /**
     * Layout numbers plus the card list. Only header may be null here, so the floats and the card
     * list are parcelled without flags.
     */
    data class CalteriaGyanData(
        @Json(name = "visible_card_count") val visibleCardCount: Float,
        @Json(name = "aspect_ratio") val aspectRatio: Float,
        val header: SpanText?,
        val cards: List<CalteriaGyanCard>,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The two floats are hashed with Float.hashCode; header counts as 0 when null.
         */
        override fun hashCode(): Int {
            var result = visibleCardCount.hashCode()
            result = 31 * result + aspectRatio.hashCode()
            result = 31 * result + (header?.hashCode() ?: 0)
            result = 31 * result + cards.hashCode()
            return result
        }

        /**
         * The floats are compared with compareTo rather than ==, matching how the generated
         * hashCode treats them.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is CalteriaGyanData) return false

            if (visibleCardCount.compareTo(other.visibleCardCount) != 0) return false
            if (aspectRatio.compareTo(other.aspectRatio) != 0) return false
            if (header != other.header) return false
            if (cards != other.cards) return false

            return true
        }

        /**
         * Parcel entry point; it hands the parcel straight to the protected constructor below,
         * which reads the fields.
         */
        companion object CREATOR : Parcelable.Creator<CalteriaGyanData> {
            override fun createFromParcel(parcel: Parcel): CalteriaGyanData {
                return CalteriaGyanData(parcel)
            }

            override fun newArray(size: Int): Array<CalteriaGyanData?> {
                return arrayOfNulls(size)
            }
        }

        /* PARCELABLE IMPLEMENTATION */

        protected constructor(parcel: Parcel) : this(
            visibleCardCount = parcel.readFloat(),
            aspectRatio = parcel.readFloat(),
            header = if (parcel.readInt() != 0) SpanText.CREATOR.createFromParcel(parcel) else null,
            cards = mutableListOf<CalteriaGyanCard>().apply {
                // The card count written by writeToParcel comes first, then exactly that many
                // cards are read. A count of 0 yields an empty mutable list.
                repeat(parcel.readInt()) {
                    add(CalteriaGyanCard.CREATOR.createFromParcel(parcel))
                }
            }
        )

        /**
         * Order is aspect-independent but fixed: visibleCardCount, aspectRatio, header flag and
         * header, card count, then each card. The parcel constructor reads in this same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeFloat(visibleCardCount)
                writeFloat(aspectRatio)
                // Header flag 0 means null. 1 means a SpanText follows and is read by
                // SpanText.CREATOR.
                if (header == null) writeInt(0) else {
                    writeInt(1)
                    header.writeToParcel(out, flags)
                }
                // The size must precede the cards, because the reader uses it to know how many
                // cards to read.
                writeInt(cards.size)
                cards.forEach { it.writeToParcel(out, flags) }
            }
        }
    }

    /**
     * Both colors are non-null strings, kept as they arrive from JSON.
     */
    data class CalteriaGyanBackgroundGradient(
        @Json(name = "start_color") val startColor: String,
        @Json(name = "end_color") val endColor: String,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is CalteriaGyanBackgroundGradient) return false

            if (startColor != other.startColor) return false
            if (endColor != other.endColor) return false

            return true
        }

        /**
         * Multiplier 31 over startColor then endColor, matching the two fields equals checks.
         */
        override fun hashCode(): Int {
            var result = startColor.hashCode()
            result = 31 * result + endColor.hashCode()
            return result
        }

        companion object CREATOR : Parcelable.Creator<CalteriaGyanBackgroundGradient> {
            /**
             * Delegates to the protected constructor, which reads the two strings.
             */
            override fun createFromParcel(parcel: Parcel): CalteriaGyanBackgroundGradient {
                return CalteriaGyanBackgroundGradient(parcel)
            }

            override fun newArray(size: Int): Array<CalteriaGyanBackgroundGradient?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The !! makes reading throw a NullPointerException if a null string was parcelled for
         * either color.
         */
        protected constructor(parcel: Parcel) : this(
            startColor = parcel.readString()!!,
            endColor = parcel.readString()!!,
        )

        /**
         * startColor is written first, then endColor, the order the constructor reads them.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(startColor)
                writeString(endColor)
            }
        }
    }

    /**
     * An image URL together with its aspect ratio; neither may be null.
     */
    data class CalteriaGyanRightImage(
        val url: String,
        @Json(name = "aspect_ratio") val aspectRatio: Float,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is CalteriaGyanRightImage) return false

            if (url != other.url) return false
            // The float is compared with compareTo, as in CalteriaGyanData.
            if (aspectRatio.compareTo(other.aspectRatio) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + aspectRatio.hashCode()
            return result
        }

        companion object CREATOR : Parcelable.Creator<CalteriaGyanRightImage> {
            override fun createFromParcel(parcel: Parcel): CalteriaGyanRightImage {
                return CalteriaGyanRightImage(parcel)
            }

            override fun newArray(size: Int): Array<CalteriaGyanRightImage?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * url must come back non-null or !! throws. The float follows the string, as written
         * below.
         */
        protected constructor(parcel: Parcel) : this(
            url = parcel.readString()!!,
            aspectRatio = parcel.readFloat(),
        )

        /**
         * The string is written before the float; swapping them would misread every later field of
         * the enclosing card.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(url)
                writeFloat(aspectRatio)
            }
        }
    }

    /**
     * One card. Every property is nullable, so a card may arrive with any mix of parts missing.
     */
    data class CalteriaGyanCard(
        @Json(name = "gradient")
        val gradient: CalteriaGyanBackgroundGradient?,
        @Json(name = "background_image_url") val backgroundImageUrl: String?,
        @Json(name = "right_image") val rightImage: CalteriaGyanRightImage?,
        val title: SpanText?,
        val subtitle: SpanText?,
        @Json(name = "primary_action") val primaryAction: HomeScreenAction?,
        @Json(name = "action_button") val actionButton: CalteriaGyanActionButton?
    ) : Parcelable, WidgetModel {

        /* OVERRIDE PROPERTY FOR WIDGET MODEL */

        override var viewTypeForBaseAdapter: String?
            get() = TYPE
            set(value) = Unit

        /**
         * No file descriptors are parcelled.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Covers all seven constructor properties, each contributing 0 when null, consistent with
         * equals.
         */
        override fun hashCode(): Int {
            var result = gradient?.hashCode() ?: 0
            result = 31 * result + (backgroundImageUrl?.hashCode() ?: 0)
            result = 31 * result + (rightImage?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (subtitle?.hashCode() ?: 0)
            result = 31 * result + (primaryAction?.hashCode() ?: 0)
            result = 31 * result + (actionButton?.hashCode() ?: 0)
            return result
        }

        /**
         * Checks the same seven properties that hashCode mixes.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is CalteriaGyanCard) return false

            if (gradient != other.gradient) return false
            if (backgroundImageUrl != other.backgroundImageUrl) return false
            if (rightImage != other.rightImage) return false
            if (title != other.title) return false
            if (subtitle != other.subtitle) return false
            if (primaryAction != other.primaryAction) return false
            if (actionButton != other.actionButton) return false

            return true
        }

        companion object CREATOR : Parcelable.Creator<CalteriaGyanCard> {
            /**
             * viewTypeForBaseAdapter's getter always returns this constant, and its setter ignores
             * the value, so every card reports the same type whatever is assigned.
             */
            private const val TYPE = "CALTERIA_GYAN_BANNER"
            /**
             * Delegates to the positional parcel constructor.
             */
            override fun createFromParcel(parcel: Parcel): CalteriaGyanCard {
                return CalteriaGyanCard(parcel)
            }

            override fun newArray(size: Int): Array<CalteriaGyanCard?> {
                return arrayOfNulls(size)
            }
        }

        /* PARCELABLE IMPLEMENTATION */

        protected constructor(parcel: Parcel) : this(
            parcel.readInt()
                .takeIf { it != 0 }
                ?.let { CalteriaGyanBackgroundGradient.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readInt()
                .takeIf { it != 0 }
                ?.let { CalteriaGyanRightImage.CREATOR.createFromParcel(parcel) },
            parcel.readInt()
                .takeIf { it != 0 }
                ?.let { SpanText.CREATOR.createFromParcel(parcel) },
            parcel.readInt()
                .takeIf { it != 0 }
                ?.let { SpanText.CREATOR.createFromParcel(parcel) },
            parcel.readParcelable(CalteriaGyanCard::class.java.classLoader),
            parcel.readInt()
                .takeIf { it != 0 }
                ?.let { CalteriaGyanActionButton.CREATOR.createFromParcel(parcel) }
        )

        /**
         * Order: gradient flag and body, backgroundImageUrl, rightImage flag and body, title flag
         * and body, subtitle flag and body, primaryAction, actionButton flag and body. The parcel
         * constructor reads these arguments in the same order. A missing flag would shift every
         * later read.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                if (gradient == null) writeInt(0) else {
                    writeInt(1)
                    gradient.writeToParcel(out, flags)
                }
                // writeString handles null itself, so this string needs no flag.
                writeString(backgroundImageUrl)
                if (rightImage == null) writeInt(0) else {
                    writeInt(1)
                    rightImage.writeToParcel(out, flags)
                }
                if (title == null) writeInt(0) else {
                    writeInt(1)
                    title.writeToParcel(out, flags)
                }
                if (subtitle == null) writeInt(0) else {
                    writeInt(1)
                    subtitle.writeToParcel(out, flags)
                }
                // writeParcelable records the concrete class of the action, or a null marker. The
                // constructor reads it back with readParcelable using this class's class loader.
                writeParcelable(primaryAction, flags)
                if (actionButton == null) writeInt(0) else {
                    writeInt(1)
                    actionButton.writeToParcel(out, flags)
                }
            }
        }

    }

    /**
     * A button with optional left and right image URLs, required text and an optional action.
     */
    data class CalteriaGyanActionButton(
        @Json(name = "right_image_url") val rightImageUrl: String?,
        @Json(name = "left_image_url") val leftImageUrl: String?,
        val text: SpanText,
        val action: HomeScreenAction?
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * text is non-null, so it is hashed directly; the other three count as 0 when null.
         */
        override fun hashCode(): Int {
            var result = rightImageUrl?.hashCode() ?: 0
            result = 31 * result + (leftImageUrl?.hashCode() ?: 0)
            result = 31 * result + text.hashCode()
            result = 31 * result + (action?.hashCode() ?: 0)
            return result
        }

        /**
         * All four properties must match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is CalteriaGyanActionButton) return false

            if (rightImageUrl != other.rightImageUrl) return false
            if (leftImageUrl != other.leftImageUrl) return false
            if (text != other.text) return false
            if (action != other.action) return false

            return true
        }

        companion object CREATOR : Parcelable.Creator<CalteriaGyanActionButton> {
            /**
             * Delegates to the protected constructor below.
             */
            override fun createFromParcel(parcel: Parcel): CalteriaGyanActionButton {
                return CalteriaGyanActionButton(parcel)
            }

            override fun newArray(size: Int): Array<CalteriaGyanActionButton?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the right URL, then the left URL, then the SpanText with no flag because text is
         * non-null, then the action through readParcelable.
         */
        protected constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            SpanText.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(CalteriaGyanActionButton::class.java.classLoader)
        )

        /**
         * Mirrors the constructor order. The SpanText is written unconditionally because text is
         * non-null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(rightImageUrl)
                writeString(leftImageUrl)
                text.writeToParcel(out, flags)
                writeParcelable(action, flags)
            }
        }
    }

    companion object {
        const val TYPE = "CALTERIA_GYAN_1"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CalteriaGyanWidget> {
            // Reads in exactly the order writeToParcel writes. For example, version 3 is stored as
            // 1 then 3, and a null version as a single 0.
            override fun createFromParcel(input: Parcel): CalteriaGyanWidget {
                val widgetId: String? = input.readString()
                // A 0 flag yields null without reading further; otherwise the next int is the
                // version.
                val version: Int? = input.readInt()
                    .takeIf { it != 0 }
                    ?.let { input.readInt() }
                // Two ints: the flag, then the value. For example, false is written as 1 then 0,
                // which reads back as 0 != 0, that is false.
                val disabled: Boolean? = input.readInt()
                    .takeIf { it != 0 }
                    ?.let { input.readInt() != 0 }
                // Data is non-null and so has no flag; its own creator consumes its fields before
                // the next read.
                val data: CalteriaGyanData = CalteriaGyanData.CREATOR.createFromParcel(input)
                val viewTypeForBaseAdapter: String? = input.readString()
                // After the flag comes the size, then that many key and value string pairs. The
                // map is typed with nullable entries because readString may return null, then cast
                // to the declared type without checking.
                @Suppress("UNCHECKED_CAST")
                val eventMeta: Map<String, String>? = input.readInt()
                    .takeIf { it != 0 }
                    ?.let { input.readInt() }
                    ?.let { size ->
                        LinkedHashMap<String?, String?>(size).also {
                            // LinkedHashMap keeps entries in the order they were written, so a
                            // rebuilt widget iterates its event meta as the original did.
                            repeat(size) { _ ->
                                val key = input.readString()
                                val value = input.readString()
                                it[key] = value
                            }
                        }
                    } as Map<String, String>?
                val styling: CustomStyling? = input.readInt()
                    .takeIf { it != 0 }
                    ?.let { CustomStyling.CREATOR.createFromParcel(input) }
                // Arguments follow the primary constructor's positional order, which differs from
                // the read order only in naming.
                return CalteriaGyanWidget(
                    widgetId,
                    version,
                    disabled,
                    data,
                    viewTypeForBaseAdapter,
                    eventMeta,
                    styling
                )
            }

            // An empty array of the requested size, used by Android for typed array parcelling.
            override fun newArray(size: Int): Array<CalteriaGyanWidget?> {
                return arrayOfNulls(size)
            }

        }
    }

    // Each nullable value is preceded by a flag: 0 when absent, 1 when it follows.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null widgetId is handled by writeString, so no flag is written.
        out.writeString(widgetId)
        if (version == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(version)
        }
        if (disabled == null) out.writeInt(0) else {
            out.writeInt(1)
            // disabled is stored as 1 or 0 after its presence flag.
            out.writeInt(if (disabled) 1 else 0)
        }
        // Data is written without a flag because it is never null.
        data.writeToParcel(out, flags)
        out.writeString(viewTypeForBaseAdapter)
        if (eventMeta == null) out.writeInt(0) else {
            out.writeInt(1)
            // The count goes first so the reader knows how many key and value pairs follow.
            // Entries are then written in the map's iteration order.
            out.writeInt(eventMeta.size)
            eventMeta.entries.forEach { entry ->
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
        // Styling uses the same flag scheme and is read back through CustomStyling.CREATOR.
        if (styling == null) out.writeInt(0) else {
            out.writeInt(1)
            styling.writeToParcel(out, flags)
        }
    }

}
