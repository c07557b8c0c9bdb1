/*
 * Flattens a tab's search context into a Parcel and rebuilds it through CREATOR, reading fields in
 * the order they are written. Every field except tabType may be null. Strings carry their own
 * nulls, while the nullable Boolean vegonly needs two ints.
 */
package `in`.calteria.dunzomall.data

import android.os.Parcel
import android.os.Parcelable

data class QueryContext(
        val tabType: String,
        var dzid: String?,
        val category: String?,
        val filters: String? = null,
        val vegonly: Boolean? = false,
        val queryMeta: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueryContext> {
            override fun newArray(size: Int) = arrayOfNulls<QueryContext>(size)
            override fun createFromParcel(parcel: Parcel) =
                    QueryContext(
                            tabType = parcel.readString()!!,
                            dzid = parcel.readString(),
                            category = parcel.readString(),
                            filters = parcel.readString(),
                            // a presence flag precedes the value
                            vegonly = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            queryMeta = parcel.readString()
                    )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(tabType)
            writeString(dzid)
            writeString(category)
            writeString(filters)
            // null writes just 0, true writes 1 then 1, and false writes 1 then 0; the reader
            // consumes the second int only when the first is non-zero.
            if (vegonly == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (vegonly) 1 else 0)
            }
            writeString(queryMeta)
        }
    }
}
