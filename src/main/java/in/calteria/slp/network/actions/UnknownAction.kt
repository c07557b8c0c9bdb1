/*
 * Defines a stateless singleton action that passes through an Android Parcel by writing one int
 * marker. Its creator reads that marker and returns the same object.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
object UnknownAction : CalteriaAction() {
    override fun describeContents(): Int {
        return 0
    }

    override fun type(): String {

        return TYPE
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    private const val TYPE = "UNKNOWN"
    @JvmField
    val CREATOR = object : Parcelable.Creator<UnknownAction> {
        override fun createFromParcel(parcel: Parcel): UnknownAction {
            // Reads back the marker so the parcel stays positioned where writeToParcel left it.
            parcel.readInt()
            return UnknownAction
        }

        override fun newArray(size: Int): Array<UnknownAction?> {
            return arrayOfNulls(size)
        }
    }
}
