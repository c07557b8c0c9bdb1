/*
 * Lets a combo's title, subtitle, declared group count and groups travel through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same order,
 * because the reader takes values back by position. Each group is written and read by ComboGroup's
 * own parcel code, nested inside this one.
 */
package `in`.calteria.dominos.http

import android.os.Parcel
import android.os.Parcelable

data class ComboData(
    val title: String,
    val subTitle: String,
    val groupCount: Int,
    val groups: List<ComboGroup>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComboData> {
            override fun createFromParcel(source: Parcel) = ComboData(
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                // Groups are written as a count followed by each group's own parcel data
                source.readInt().let { size ->
                    ArrayList<ComboGroup>(size).apply {
                        repeat(size) { add(ComboGroup.CREATOR.createFromParcel(source)) }
                    }
                }
            )

            override fun newArray(size: Int): Array<ComboData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeInt(groupCount)
        // The list size is written on its own, apart from groupCount, and the reader uses it as
        // the loop count. For example, two groups write 2 followed by two group blocks.
        dest.writeInt(groups.size)
        for (group in groups) {
            group.writeToParcel(dest, flags)
        }
    }
}
