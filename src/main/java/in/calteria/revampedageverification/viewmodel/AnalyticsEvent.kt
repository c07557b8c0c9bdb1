/*
 * Event requesting an analytics log. Its optional string map is parceled by hand as a presence
 * flag, then a size, then alternating keys and values.
 */
package `in`.calteria.revampedageverification.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class AnalyticsEvent(
    val eventName:String,
    val eventData: Map<String, String>?=null
):AgeVerificationEvent() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(eventName)
            if (eventData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(eventData.size)
                eventData.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnalyticsEvent> {
        override fun createFromParcel(parcel: Parcel): AnalyticsEvent {
            return AnalyticsEvent(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else {
                    (0 until parcel.readInt()).map {
                        // Pair arguments are evaluated left to right, so the key is read before
                        // the value. A null string read back becomes an empty string.
                        Pair(parcel.readString() ?: "", parcel.readString() ?: "")
                    }.toMap()
                }
            )
        }

        override fun newArray(size: Int): Array<AnalyticsEvent?> {
            return arrayOfNulls(size)
        }
    }

}
