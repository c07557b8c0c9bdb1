/*
 * Carries a titled list of cancellation reasons and flattens it into an Android Parcel and back.
 * Each Reason parcels its three fields in a fixed order. The outer class writes a presence flag
 * for the list, then its size, then a presence flag for each element, then the title. Its CREATOR
 * reads these back in the same sequence, so the write and read sides must change together.
 */
package `in`.calteria.pillion.network

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Meta

data class CancelReasons(
    val reasons: List<Reason?>?,
    val title: String?) : Parcelable {

    data class Reason(
        val displayText: String?,
        val meta: Meta? = null,
        val type: String? = null) : Parcelable {

        /**
         * Field order here must match the read order in createFromParcel below.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(displayText)
            out.writeSerializable(meta)
            out.writeString(type)
        }

        override fun describeContents() : Int {
            return 0
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Reason> = object : Parcelable.Creator<Reason> {
                override fun newArray(size: Int): Array<Reason?> {
                    return arrayOfNulls<Reason?>(size)
                }

                override fun createFromParcel(parcel: Parcel): Reason {
                    return Reason(parcel.readString(), parcel.readSerializable() as Meta?, parcel.readString())
                }
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Layout for reasons [r, null] and title T: 1, 2, 1, r's three fields, 0, then T. A null
        // list writes only 0 before the title.
        if(reasons!=null) {
            out.writeInt(1)
            out.writeInt(reasons.size)
            for(v in reasons) {
                if(v!=null) {
                    out.writeInt(1)
                    v.writeToParcel(out, flags)
                } else {
                    out.writeInt(0)
                }
            }
        } else {
            out.writeInt(0)
        }
        out.writeString(title)
    }

    override fun describeContents() : Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CancelReasons> = object : Parcelable.Creator<CancelReasons> {
            override fun newArray(size: Int): Array<CancelReasons?> {
                return arrayOfNulls<CancelReasons?>(size)
            }

            override fun createFromParcel(parcel: Parcel): CancelReasons {
                return CancelReasons(
                    reasons = if(parcel.readInt() != 0) ArrayList<Reason?>().apply{
                        repeat(parcel.readInt()) {
                            add(if(parcel.readInt() != 0) Reason.CREATOR.createFromParcel(parcel) else null)
                        }
                    } else null,
                    title = parcel.readString())
            }
        }
    }
}
