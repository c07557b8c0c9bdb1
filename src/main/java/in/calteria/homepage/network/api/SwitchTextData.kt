/*
 * Packs a list of SpanText items, a switch interval, a repeat flag and an optional loop count into
 * a Parcel. The list is written as a size followed by each item, and createFromParcel rebuilds it
 * in that order before reading the remaining fields.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText

data class SwitchTextData (
        val list: List<SpanText>,
        val timeInterval: Float,
        val isRepeatable: Boolean = false,
        val loopCount: Int?
) : Parcelable {
    override fun describeContents(): Int { return 0 }
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size prefix tells the reader how many SpanText entries to read; an empty list writes
        // only 0.
        out.writeInt(list.size)
        list.forEach { item ->
            item.writeToParcel(out, flags)
        }
        out.writeFloat(timeInterval)
        // The Boolean is written as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if (isRepeatable) 1 else 0)
        // A null loopCount is a single 0, while a value such as 3 is written as 1 then 3.
        if (loopCount == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(loopCount)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SwitchTextData> = object: Parcelable.Creator<SwitchTextData> {
            override fun createFromParcel(source: Parcel): SwitchTextData {
                val listSize = source.readInt()
                val list = ArrayList<SpanText>(listSize)
                for (index in 0 until listSize) {
                    list.add(SpanText.CREATOR.createFromParcel(source))
                }
                // Named arguments are evaluated in the order written, so timeInterval,
                // isRepeatable and loopCount are read after the list in the same order they were
                // written.
                return SwitchTextData(
                        list = list,
                        timeInterval = source.readFloat(),
                        isRepeatable = source.readInt() != 0,
                        loopCount =  if (source.readInt() == 0) null else source.readInt()
                )
            }
            override  fun newArray(size: Int): Array<SwitchTextData?> = arrayOfNulls(size)
        }
    }
}
