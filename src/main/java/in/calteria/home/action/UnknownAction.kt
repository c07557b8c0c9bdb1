/*
 * Fallback home screen action whose instances all compare equal, parcelled as just its type
 * string.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class UnknownAction constructor(val type: String = TYPE) : HomeScreenAction() {

    companion object {
        const val TYPE = "UNKNOWN"

        @JvmField
        val CREATOR: Parcelable.Creator<UnknownAction> = object : Parcelable.Creator<UnknownAction> {
            override fun createFromParcel(parcel: Parcel) = UnknownAction(
                    type = parcel.readString())

            override fun newArray(size: Int) =
                    arrayOfNulls<UnknownAction>(size)
        }
    }

    override fun type() = TYPE

    override fun describeContents() = 0

    /**
     * Equality ignores the type property, so any two UnknownAction instances are equal, even with
     * different type strings.
     */
    override fun equals(other: Any?) = (other != null && other is UnknownAction)

    /**
     * The hash is a constant to match that equality, since equal instances must hash the same.
     */
    override fun hashCode() = 433141802

    override fun toString() = "TYPE = UNKNOWN"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(type)
        }
    }
}
