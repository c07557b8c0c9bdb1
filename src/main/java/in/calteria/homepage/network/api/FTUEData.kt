/*
 * Wraps an optional list of DisabledTabData tooltips and parcels it as a presence flag, then a
 * count, then each record written in turn.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcel
import android.os.Parcelable

data class FTUEData(
        val toolTips: List<DisabledTabData>?
) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null list writes only 0, while an empty list writes 1 then 0, so the two stay distinct
     * after a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            if (toolTips == null){
                writeInt(0)
            } else{
                writeInt(1)
                writeInt(toolTips.size)
                toolTips.forEach{
                    it.writeToParcel(this, flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FTUEData> {
        override fun createFromParcel(parcel: Parcel): FTUEData{
            var tooltips: ArrayList<DisabledTabData>? = null
            if (parcel.readInt() != 0){
                val size = parcel.readInt()
                // The size read back sets the loop count: with size 2, two DisabledTabData records
                // are read one after another from the current parcel position.
                tooltips = ArrayList(size)
                (0 until size).forEach { _ ->
                    tooltips.add(DisabledTabData.createFromParcel(parcel))
                }
            }
            return FTUEData(tooltips)
        }

        override fun newArray(size: Int): Array<FTUEData?> {
            return arrayOfNulls(size)
        }
    }
}
