/*
 * Holds the settings of a home-screen widget whose view type defaults to "COUPON_SEARCH", and
 * moves it across a Parcel. writeToParcel and CREATOR.createFromParcel must handle fields in the
 * same order: view type, event map, disabled flag, then styling, with each nullable field led by
 * an int of 1 if present or 0 if null.
 */
package `in`.calteria.couponCode.model

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.http.ComponentType
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class CouponEntryWidgetModel(
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val eventMeta: Map<String, String>? = null,
    override val disabled: Boolean? = false,
    override val styling: CustomStyling? = null
) : Parcelable, HomeScreenWidget {

    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    companion object {
        private const val TYPE = "COUPON_SEARCH"

        @JvmField
        val CREATOR: Parcelable.Creator<CouponEntryWidgetModel> = object : Parcelable.Creator<CouponEntryWidgetModel> {

            override fun newArray(size: Int): Array<CouponEntryWidgetModel?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): CouponEntryWidgetModel = parcel.run {
                CouponEntryWidgetModel(
                    readString(),
                    if (readInt() == 0) null else mutableMapOf<String, String>().apply {
                        // An empty map is written as count 0, and 1..0 is an empty range, so no
                        // pairs are read; null keys or values come back as empty strings.
                        for (i in 1..readInt()) {
                            put(readString().orEmpty(), readString().orEmpty())
                        }
                    },
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
                )
            }

        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(viewTypeForBaseAdapter)
        eventMeta?.run {
            out.writeInt(1)
            out.writeInt(size)
            keys.forEach { key ->
                out.writeString(key)
                out.writeString(get(key))
            }
        } ?: out.writeInt(0)

        disabled?.run {
            out.writeInt(1)
            out.writeInt(if (this) 1 else 0)
        } ?: out.writeInt(0)

        styling?.run {
            out.writeInt(1)
            // Inside run the receiver is styling, so this call writes the styling's fields, not
            // this model's.
            writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

}
