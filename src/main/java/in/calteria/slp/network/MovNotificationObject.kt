/*
 * Groups three UDFSpan parts (prefix text, amount and postfix text) into one value that can be
 * serialized and parceled. writeToParcel has each span write itself back to back, and Creator
 * rebuilds them with UDFSpan.CREATOR in the same order, so each span's read must consume exactly
 * what its write produced.
 */
package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class MovNotificationObject(
    val prefixTextObj: UDFSpan,
    val amountObj: UDFSpan,
    val postfixTextObj: UDFSpan

): Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        prefixTextObj.writeToParcel(out, flags)
        amountObj.writeToParcel(out, flags)
        postfixTextObj.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<MovNotificationObject> {
        override fun createFromParcel(parcel: Parcel): MovNotificationObject {
            // The arguments are in write order: prefix, then amount, then postfix.
            return MovNotificationObject(
                UDFSpan.CREATOR.createFromParcel(parcel),
                UDFSpan.CREATOR.createFromParcel(parcel),
                UDFSpan.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MovNotificationObject?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MovNotificationObject> = Creator()
    }
}
