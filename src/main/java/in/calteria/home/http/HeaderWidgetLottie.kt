/*
 * Holds the data for a Lottie header widget and lets it pass through an Android Parcel. Moshi maps
 * the JSON keys "disable", "type" and "lazy_loading" onto fields, and the accessor methods expose
 * the fields to the widget interfaces. writeToParcel and the private Parcel constructor must use
 * the same field order and the same 0/1 presence flag before each nullable object. The companion
 * CREATOR rebuilds instances through the nested Creator.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.calteria.utils.AppHelpers
import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty
import app.home.HeaderWidget2
import kotlinx.parcelize.parcelableCreator

data class HeaderWidgetLottie(
    val title: SpanText?,
    val subtitle: SpanText?,
    val alignment: String?,
    val headerIcon: HeaderIcon?,
    val widgetData: HeaderWidgetData?,
    val bgColor: String?,
    @Json(name = "disable") override val disabled: Boolean?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "lazy_loading") override var lazyLoading: LazyLoading?,
    override val styling: CustomStyling?
) : HomeScreenWidget, HeaderWidget2, Parcelable, LazyLoadingSupported {
    override fun title(): SpanText? = title
    fun subtitle(): SpanText? = subtitle
    fun alignment(): String? = alignment
    fun bgColor(): String? = bgColor
    override fun headerIcon(): HeaderIcon? = headerIcon
    override fun widgetData(): HeaderWidgetData? = widgetData
    fun eventMeta(): Map<String, String>? = eventMeta
    /**
     * Runs isNotNullAndNotEmpty on the target URL, so a missing lazyLoading block passes null to
     * that check.
     */
    override fun needToLazyLoad(): Boolean = lazyLoading?.targetUrl.isNotNullAndNotEmpty()
    fun widgetId(): String? = lazyLoading?.reference_id
    override fun getLazyLoadData() = lazyLoading

    // Falls back to a bottom spacing of 8 when no styling is given
    override fun styling(): CustomStyling = AppHelpers.mergeStyling(
        styling,
        CustomStyling(SpacingStruct(0, 0, 8, 0), null, null, null, null)
    )

    /**
     * Reads fields in exactly the order writeToParcel writes them. A leading int of 0 means the
     * field was null. The unchecked cast relabels the map built with nullable keys and values as
     * Map<String, String>.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.takeIf { it.readInt() != 0 }?.let { SpanText.CREATOR.createFromParcel(it) },
        parcel.takeIf { it.readInt() != 0 }?.let { SpanText.CREATOR.createFromParcel(it) },
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.let { HeaderIcon.CREATOR.createFromParcel(it) },
        parcel.takeIf { it.readInt() != 0 }?.let { HeaderWidgetData.CREATOR.createFromParcel(it) },
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.let { it.readInt() != 0 },
        parcel.readString(),
        parcel.takeIf { it.readInt() != 0 }?.let { source ->
            val size = source.readInt()
            // Sized from the stored count and filled in the written order. A repeated key
            // overwrites the earlier value.
            LinkedHashMap<String?, String?>(size).also { map ->
                repeat(size) {
                    // The key is read before the value, which matches the key-then-value writes.
                    map[source.readString()] = source.readString()
                }
            } as Map<String, String>
        },
        parcel.takeIf { it.readInt() != 0 }?.let { parcelableCreator<LazyLoading>().createFromParcel(it) },
        parcel.takeIf { it.readInt() != 0 }?.let { CustomStyling.CREATOR.createFromParcel(it) }
    )

    /**
     * If a field is added or moved here without the same change in the constructor, every later
     * field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.run {
            title?.let {
                writeInt(1)
                it.writeToParcel(this, flag)
            } ?: writeInt(0)
            subtitle?.let {
                writeInt(1)
                it.writeToParcel(this, flag)
            } ?: writeInt(0)
            // writeString encodes null itself, so plain string fields need no presence flag.
            writeString(alignment)
            headerIcon?.let {
                writeInt(1)
                it.writeToParcel(this, flag)
            } ?: writeInt(0)
            widgetData?.let {
                writeInt(1)
                it.writeToParcel(this, flag)
            } ?: writeInt(0)
            writeString(bgColor)
            disabled?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
            writeString(viewTypeForBaseAdapter)
            // Writes the entry count and then each key followed by its value, which the
            // constructor reads back in the same order.
            eventMeta?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            } ?: writeInt(0)
            lazyLoading?.let {
                writeInt(1)
                it.writeToParcel(this, flag)
            } ?: writeInt(0)
            styling?.let {
                writeInt(1)
                it.writeToParcel(this, flag)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE = "LOTTIE_HEADER"

        @JvmField
        val CREATOR: Parcelable.Creator<HeaderWidgetLottie> = Creator()
    }

    class Creator : Parcelable.Creator<HeaderWidgetLottie> {
        override fun createFromParcel(parcel: Parcel): HeaderWidgetLottie {
            return HeaderWidgetLottie(parcel)
        }

        override fun newArray(size: Int): Array<HeaderWidgetLottie?> {
            return arrayOfNulls(size)
        }
    }
}
