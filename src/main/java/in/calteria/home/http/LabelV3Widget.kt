/*
 * Defines a home screen label widget whose title is a SpanText and that can be flattened into an
 * Android Parcel and rebuilt from one. writeToParcel and CREATOR.createFromParcel must walk the
 * fields in the same order: title, action, type string, then eventMeta, disabled and styling. Each
 * of those last three is preceded by an int flag that is 1 when present and 0 when null. The
 * styling() method hands callers a non-null styling object even when none was set.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction

data class LabelV3Widget(
    val title: SpanText,
    val action: HomeScreenAction?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    override val eventMeta: Map<String, String>? = null,
    override val disabled: Boolean? = false,
    override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable {

    companion object {
        /**
         * Constructor default for viewTypeForBaseAdapter, which Moshi fills from the JSON "type"
         * key.
         */
        const val TYPE = "LABEL_V3"

        @JvmField
        val CREATOR: Parcelable.Creator<LabelV3Widget> =
            object : Parcelable.Creator<LabelV3Widget> {
                override fun createFromParcel(parcel: Parcel): LabelV3Widget {
                    return LabelV3Widget(
                        title = SpanText.CREATOR.createFromParcel(parcel),
                        action = parcel.readParcelable(LabelV3Widget::class.java.classLoader),
                        viewTypeForBaseAdapter = parcel.readString(),
                        eventMeta = if (parcel.readInt() == 0) null else {
                            // Entry count written after the presence flag; the pairs follow as a
                            // key string, then a value string.
                            val n = parcel.readInt()
                            // LinkedHashMap keeps the pairs in the order they were written.
                            val m = LinkedHashMap<String?, String?>(n)
                            for (i in 0 until n) {
                                val key = parcel.readString()
                                val value = parcel.readString()
                                m[key] = value
                            }
                            m as Map<String, String>
                        },
                        disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(
                            parcel
                        ),
                    )
                }

                override fun newArray(size: Int): Array<LabelV3Widget?> {
                    return arrayOfNulls(size)
                }
            }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write must match a read in createFromParcel; for example, disabled = false writes 1
     * then 0, while disabled = null writes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        parcel.writeParcelable(action, flags)
        parcel.writeString(viewTypeForBaseAdapter)
        eventMeta?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        } ?: parcel.writeInt(0)
        disabled?.also {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        styling?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)


    }

    /**
     * Falls back to a CustomStyling built from five nulls when no styling was supplied.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

}
