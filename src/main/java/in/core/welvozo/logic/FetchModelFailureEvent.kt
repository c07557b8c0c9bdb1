/*
 * An event reporting that a model fetch failed for an identifier. It parcels the throwable, which
 * may be null, with Java serialization and then the identifier. CREATOR reads them back in that
 * order.
 */
package `in`.core.welvozo.logic

import android.os.Parcel
import android.os.Parcelable

data class FetchModelFailureEvent(
    val throwable: Throwable?,
    val identifier: String
) : LiveWidgetRelatedEvent {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeSerializable relies on Java serialization, so any exception held here must be
        // serializable when parcelled.
        out.writeSerializable(throwable)
        out.writeString(identifier)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FetchModelFailureEvent> {
            override fun createFromParcel(parcel: Parcel): FetchModelFailureEvent {
                return FetchModelFailureEvent(
                    parcel.readSerializable() as Throwable?,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FetchModelFailureEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
