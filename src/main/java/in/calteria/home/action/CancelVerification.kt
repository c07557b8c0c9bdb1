/*
 * Carries a single type string for a cancel-verification home-screen action, written to and read
 * from a Parcel.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class CancelVerification(
    val type: String
) : HomeScreenAction() {
    /**
     * Always reports CANCEL_VERIFICATION, whatever the type property holds.
     */
    override fun type(): String = TYPE

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val TYPE: String = "CANCEL_VERIFICATION"

        @JvmField
        val CREATOR: Parcelable.Creator<CancelVerification> = CancelVerification.Creator()
    }

    internal class Creator : Parcelable.Creator<CancelVerification> {
        /**
         * Throws if the parcel holds a null string, because of the !!.
         */
        override fun createFromParcel(parcel: Parcel): CancelVerification =
            CancelVerification(parcel.readString()!!)

        override fun newArray(size: Int): Array<CancelVerification?> =
            arrayOfNulls(size)
    }
}
