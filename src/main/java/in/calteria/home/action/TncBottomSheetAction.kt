/*
 * Describes a terms-and-conditions bottom sheet action with a type, an optional styled title, a
 * funnel id and a list of terms, parsed from JSON by Moshi and parcelled by hand. Fields are
 * written in the order type, title, funnelId, tncs, and CREATOR reads them back in that same
 * order.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class TncBottomSheetAction(@Json(name = "type") val type : String,
                                @Json(name = "title") val title : SpanText?,
                                @Json(name = "funnelId") val funnelId : String?,
                                @Json(name = "tncs") val tncs : List<String>?): HomeScreenAction() {
    /**
     * Returns the constant TYPE rather than the type property.
     */
    override fun type(): String = TYPE

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(type)
            // The title gets a 0/1 presence flag; after a 1, SpanText writes its own data, which
            // SpanText.CREATOR reads back.
            if (title == null) writeInt(0) else {
                writeInt(1)
                title.writeToParcel(this, flags)
            }
            writeString(funnelId)
            // writeStringList records a null list distinctly from an empty one, so tncs needs no
            // separate flag.
            writeStringList(tncs)
        }
    }

    companion object {
        const val TYPE = "TNC_BOTTOMSHEET"

        @JvmField
        val CREATOR: Parcelable.Creator<TncBottomSheetAction> = object : Parcelable.Creator<TncBottomSheetAction> {
            override fun newArray(size: Int): Array<TncBottomSheetAction?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): TncBottomSheetAction = source.run {
                val type = readString()!!
                var title: SpanText? = null
                if (readInt() != 0) {
                    title = SpanText.CREATOR.createFromParcel(this)
                }
                val funnelId = readString()
                // createStringArrayList returns null for a list written as null, so a null tncs
                // comes back as null.
                val tncs: ArrayList<String>? = createStringArrayList()
                TncBottomSheetAction(type, title, funnelId, tncs)
            }
        }
    }
}
