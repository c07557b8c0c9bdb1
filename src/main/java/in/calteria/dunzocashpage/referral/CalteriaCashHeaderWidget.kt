/*
 * Holds a cash header's amount, optional subtitle, optional expiry time and expiry day count, and
 * writes them to or rebuilds them from an Android Parcel. writeToParcel and the CREATOR's
 * createFromParcel must use the same field order.
 */
package `in`.calteria.dunzocashpage.referral

import android.os.Parcel
import android.os.Parcelable

data class CalteriaCashHeaderWidget(
        val amount: String,
        val subtitle: String?,
        val expiryTime: Long?,
        val expiryDays: Int
) : CalteriaCashPageWidget {

    companion object {
        const val TYPE = "CALTERIA_CASH"

        @JvmField
        val CREATOR: Parcelable.Creator<CalteriaCashHeaderWidget> =
                object : Parcelable.Creator<CalteriaCashHeaderWidget> {
                    override fun createFromParcel(parcel: Parcel): CalteriaCashHeaderWidget {
                        // A null amount in the parcel becomes an empty string. The long expiry
                        // time is read only when the int flag before it is nonzero.
                        return CalteriaCashHeaderWidget(
                                amount = parcel.readString() ?: "",
                                subtitle = parcel.readString(),
                                expiryTime = if (parcel.readInt()!=0) parcel.readLong() else null,
                                expiryDays = parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<CalteriaCashHeaderWidget?> {
                        return arrayOfNulls(size)
                    }
                }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(subtitle)
        // The int flag lets a null expiry be told apart from any long value. For example, null
        // writes only 0, while 500 writes 1 and then 500.
        if (expiryTime != null) {
            parcel.writeInt(1)
            parcel.writeLong(expiryTime)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(expiryDays)
    }
}
