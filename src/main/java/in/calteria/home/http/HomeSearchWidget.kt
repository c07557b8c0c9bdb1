/*
 * Holds a search-bar home-screen widget with placeholder text and converts it to and from an
 * Android Parcel field by field. The fields go in this order: disabled as a plain 1/0 int, then
 * the type string, eventMeta, placeholder and styling. The nullable map and styling fields each
 * carry a 0/1 presence flag, and CREATOR reads them in the same order.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

data class HomeSearchWidget(
    override val disabled: Boolean,
    override var viewTypeForBaseAdapter: String?,
    override var eventMeta: Map<String, String>? = mapOf(Pair("widget_hashkey", "search_widget")),
    val placeholder: String?,
    override val styling: CustomStyling? = null,
) : HomeScreenWidget, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HomeSearchWidget> {
            override fun createFromParcel(parcel: Parcel) = HomeSearchWidget(
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    mutableMapOf<String, String>().apply {
                        val size = parcel.readInt()
                        for (i in 0 until size) {
                            // A null key or value read back is replaced with an empty string, so
                            // the map's non-null String types hold.
                            put(
                                parcel.readString().orEmpty(),
                                parcel.readString().orEmpty()
                            )
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else CustomStyling.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<HomeSearchWidget>(size)
        }
    }

    /**
     * Missing styling falls back to a CustomStyling with all five values null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    /**
     * This must stay in step with CREATOR: disabled, type, eventMeta flag and pairs, placeholder,
     * then the styling flag and body.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (disabled) 1 else 0)
        parcel.writeString(viewTypeForBaseAdapter)
        eventMeta.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { (key, value) ->
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
        }
        parcel.writeString(placeholder)
        styling.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0
}
