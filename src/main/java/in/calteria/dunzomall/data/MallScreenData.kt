/*
 * Carries a mall screen's arguments between Android components by flattening them into a Parcel.
 * writeToParcel writes each field in declaration order, and CREATOR reads them back in exactly
 * that order, so the two must change together; a mismatch shifts every later read. Booleans travel
 * as ints, the nested Location and TaskSession write themselves inline, and the optional discount
 * is preceded by a presence int.
 */
package `in`.calteria.dunzomall.data

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.store.data.Location
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.task.TaskSession

data class MallScreenData(
    val dzid: String,
    val subTag: String?,
    val location: Location,
    val displayTitle: String? = null,
    val taskSession: TaskSession,
    val userId: String,
    val enableChangeStore: Boolean = false,
    val fromAddMoreFlow: Boolean = false,
    val query: String,
    val queryType: String,
    val skuMetaString: String?,
    val source: String,
    val udfDiscount: UDFDiscount? = null,
    val category: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MallScreenData> {
            override fun newArray(size: Int) = arrayOfNulls<MallScreenData>(size)
            // Non-null strings are read with !!, so a null in one of those slots throws here;
            // writeToParcel fills those slots only from non-null properties.
            override fun createFromParcel(parcel: Parcel) =
                MallScreenData(
                    dzid = parcel.readString()!!,
                    subTag = parcel.readString(),
                    location = Location.CREATOR.createFromParcel(parcel),
                    displayTitle = parcel.readString(),
                    taskSession = TaskSession.CREATOR.createFromParcel(parcel),
                    userId = parcel.readString()!!,
                    enableChangeStore = parcel.readInt() != 0,
                    fromAddMoreFlow = parcel.readInt() != 0,
                    query = parcel.readString()!!,
                    queryType = parcel.readString()!!,
                    skuMetaString = parcel.readString(),
                    source = parcel.readString()!!,
                    udfDiscount = if (parcel.readInt() != 0) UDFDiscount.CREATOR.createFromParcel(
                        parcel
                    ) else null,
                    category = parcel.readString()
                )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(dzid)
            writeString(subTag)
            location.writeToParcel(out, flags)
            writeString(displayTitle)
            taskSession.writeToParcel(out, flags)
            writeString(userId)
            // true is written as 1 and false as 0; the reader treats any non-zero int as true.
            writeInt(if (enableChangeStore) 1 else 0)
            writeInt(if (fromAddMoreFlow) 1 else 0)
            writeString(query)
            writeString(queryType)
            writeString(skuMetaString)
            writeString(source)
            // writeToParcel cannot be called on a null discount, so 0 marks it absent and 1 means
            // its fields follow; a null discount writes only the 0, and the next read is category.
            if (udfDiscount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                udfDiscount.writeToParcel(out, flags)
            }
            writeString(category)
        }
    }
}
