/*
 * Defines a plain label widget with text, colours, an icon, optional sub text, an action and
 * padding, read from JSON under Moshi names such as "disable", "type" and "event_meta".
 * writeToParcel writes the fields in constructor order, and CREATOR.createFromParcel reads them
 * back in that same order. Any added, removed or reordered field must therefore change both sides
 * together. Nullable primitives, the event map and styling are preceded by an int flag of 1 when
 * present or 0 when null. Strings and the action rely on the Parcel's own null handling.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction

data class LabelWidget(
    val text: String?,
    val textColor: String?,
    val iconAlign: String?,
    val icon: String?,
    @Json(name = "disable") override val disabled: Boolean?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    val subText: String?,
    val subTextColor: String?,
    val action: HomeScreenAction?,
    var padding: Int? = null,
    @Json(name = "event_meta") override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling? = null
) : HomeScreenWidget {

    companion object {
        /**
         * Constructor default for viewTypeForBaseAdapter.
         */
        const val TYPE = "LABEL"

        @JvmField
        val CREATOR: Parcelable.Creator<LabelWidget> =
            object : Parcelable.Creator<LabelWidget> {
                override fun createFromParcel(parcel: Parcel): LabelWidget {
                    return LabelWidget(
                        text = parcel.readString(),
                        textColor = parcel.readString(),
                        iconAlign = parcel.readString(),
                        icon = parcel.readString(),
                        disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        viewTypeForBaseAdapter = parcel.readString(),
                        subText = parcel.readString(),
                        subTextColor = parcel.readString(),
                        action = parcel.readParcelable(LabelWidget::class.java.classLoader),
                        padding = if (parcel.readInt() == 0) null else parcel.readInt(),
                        eventMeta = if (parcel.readInt() == 0) null else {
                            // Pair count; each pair is then read as a key string and a value
                            // string, so {"src":"home"} arrives as 1, 1, "src", "home".
                            val n = parcel.readInt()
                            val m = LinkedHashMap<String?, String?>(n)
                            for (i in 0 until n) {
                                val key = parcel.readString()
                                val value = parcel.readString()
                                m[key] = value
                            }
                            m as Map<String, String>
                        },
                        styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(
                            parcel
                        ),
                    )
                }

                override fun newArray(size: Int): Array<LabelWidget?> {
                    return arrayOfNulls(size)
                }
            }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * A skipped or extra flag here would shift every later field that createFromParcel reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textColor)
        parcel.writeString(iconAlign)
        parcel.writeString(icon)
        disabled?.run {
            parcel.writeInt(1)
            parcel.writeInt(if (this) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(viewTypeForBaseAdapter)
        parcel.writeString(subText)
        parcel.writeString(subTextColor)
        parcel.writeParcelable(action, flags)
        padding?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        eventMeta?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        } ?: parcel.writeInt(0)
        styling?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    /**
     * Returns the supplied styling, or a CustomStyling with five null arguments, so the return
     * type stays non-null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }
}
