/*
 * Holds the data for a home-screen header widget and turns its title and subtitle into spannable
 * text for a given Context. It fills in default padding, maps the header-type string to a style
 * enum, and writes itself to a Parcel by hand. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order. Each nullable object field is preceded by an int flag, 0
 * for absent and 1 for present.
 */
package `in`.calteria.home.http

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import com.calteria.pojo.SpanText
import com.calteria.utils.AppHelpers
import `in`.calteria.extensions.conditionalNull
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.spannedText
import `in`.calteria.store.data.WidgetData
import java.util.LinkedHashMap

data class HeaderWidget(
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    override val styling: CustomStyling?,
    override var viewTypeForBaseAdapter: String? = TYPE,
    val headerType: String,
    val title: SpanText,
    val subtitle: SpanText?,
    val widgetData: WidgetData?,
    val iconUrl: String?,
    val dashColor: String?
) : HomeScreenWidget, Parcelable {

    /**
     * Passes conditionalNull three things: whether a subtitle exists, the subtitle's spanned text
     * and null as the fallback.
     */
    fun getHeaderSubtitle(context: Context): SpannableString? =
        conditionalNull(subtitle.isNotNull(), subtitle?.text.spannedText(subtitle?.span, context), null)

    fun getHeaderTitle(context: Context): SpannableString =
        title.text.spannedText(title.span, context)

    /**
     * Fills each missing padding side with DEFAULT_SPACING, so a left of 8 with the other sides
     * null becomes (8,16,16,16), and no padding at all becomes 16 on every side. If styling is
     * null, withDefaultPadding gets null plus a fallback CustomStyling with 16 on every side.
     */
    override fun styling(): CustomStyling {
        return AppHelpers.withDefaultPadding(styling?.run {
            val updatePadding = padding?.run {
                SpacingStruct(
                    left ?: DEFAULT_SPACING,
                    right ?: DEFAULT_SPACING,
                    top ?: DEFAULT_SPACING,
                    bottom ?: DEFAULT_SPACING
                )
            } ?: SpacingStruct(DEFAULT_SPACING, DEFAULT_SPACING, DEFAULT_SPACING, DEFAULT_SPACING)
            // copy keeps the other styling fields and replaces only padding.
            copy(padding = updatePadding)
        }, CustomStyling(SpacingStruct(DEFAULT_SPACING, DEFAULT_SPACING, DEFAULT_SPACING, DEFAULT_SPACING), null, null, null, null))
    }

    fun headerStyleType(): HeaderStyleType {
        // Matching is case-sensitive, so "big" or any unknown value falls back to SMALL.
        return when (headerType) {
            "SMALL" -> HeaderStyleType.SMALL
            "BIG" -> HeaderStyleType.BIG
            else -> HeaderStyleType.SMALL
        }
    }

    override fun describeContents(): Int = 0


    /**
     * The read side consumes values in exactly this order, so adding, removing or reordering a
     * field here needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.eventMeta == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The count comes first so the reader knows how many key/value string pairs to read.
            parcel.writeInt(eventMeta.size)
            eventMeta.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }

        this.disabled.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                // disabled takes two ints, presence and then the value, so false is written as 1,
                // 0.
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        val styling = this.styling

        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }

        parcel.writeString(viewTypeForBaseAdapter)
        parcel.writeString(headerType)
        // title is non-nullable, so it is written with no presence flag.
        title.writeToParcel(parcel,flags)

        subtitle.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel,flags)
            }
        }


        widgetData.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                it.writeToParcel(parcel,flags)
            }
        }

        parcel.writeString(iconUrl)
        parcel.writeString(dashColor)
    }

    companion object {
        const val TYPE = "WIDGET_HEADER"
        const val DEFAULT_SPACING = 16
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeaderWidget> {
            override fun createFromParcel(parcel: Parcel): HeaderWidget {
                val eventMeta: Map<String, String>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the entries in the order they were written; if a key
                    // repeats, the later value replaces the earlier one.
                    val entries = LinkedHashMap<String?, String?>(size)

                    for (index in 0 until size) {
                        entries[parcel.readString()] = parcel.readString()
                    }
                    @Suppress("UNCHECKED_CAST")
                    entries as Map<String, String>
                }


                // Reads the presence flag first and then the value, so 1, 0 gives false and a
                // leading 0 gives null.
                val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0

                val styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)

                // Kotlin evaluates named arguments in the order they appear at the call site, so
                // the reads below happen in the writer's order. headerType throws if a null string
                // was written.
                return HeaderWidget(
                    eventMeta = eventMeta,
                    disabled = disabled,
                    styling = styling,
                    viewTypeForBaseAdapter = parcel.readString(),
                    headerType = parcel.readString()!!,
                    title = SpanText.CREATOR.createFromParcel(parcel),
                    subtitle = if (parcel.readInt() == 0) null else SpanText.CREATOR.createFromParcel(parcel),
                    widgetData = if (parcel.readInt() == 0) null else WidgetData.CREATOR.createFromParcel(parcel),
                    iconUrl = parcel.readString(),
                    dashColor = parcel.readString()
                )
            }

            override fun newArray(size: Int) =
                arrayOfNulls<HeaderWidget>(size)
        }
    }

    enum class HeaderStyleType {
        BIG, SMALL
    }
}
