/*
 * Holds a tooltip with a lifetime in milliseconds, an address and one button, and can pass between
 * Android components as a Parcelable. writeToParcel and the nested Creator must handle the fields
 * in the same order: TTL, then address, then button.
 */
package `in`.calteria.home

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Addresses
import `in`.calteria.home.action.SetLocationManuallyAction
import `in`.calteria.homepage.network.api.HomeScreenResponse.ToolTipData.TooltipButton

data class LocalToolTip(override val ttlInMillis : Long,
                   val address: Addresses,
                   override val button1: TooltipButton ) : Tooltip(ttlInMillis,button1),Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(ttlInMillis)
        parcel.writeParcelable(address, flags)
        button1.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LocalToolTip> {
        override fun createFromParcel(parcel: Parcel): LocalToolTip {
            // Reads the fields back in the order they were written; the cast fails if the parcel
            // held a null address.
            return LocalToolTip(
                parcel.readLong(),
                parcel.readParcelable<Addresses>(LocalToolTip::class.java.classLoader) as Addresses,
                TooltipButton.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LocalToolTip?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalToolTip> = LocalToolTip.Creator()

        private const val TOOLTIP_YOU_ARE_HERE_TTL = 5000L

        /**
         * Builds a tooltip that lasts 5000 ms and offers an "Update address" button that carries a
         * manual-location action.
         */
        fun from(address : Addresses) : LocalToolTip {
           return LocalToolTip(
                ttlInMillis = TOOLTIP_YOU_ARE_HERE_TTL,
                address = address,
                button1 = TooltipButton(
                    "Update address",
                    SetLocationManuallyAction("SET_LOCATION_MANUALLY")
                )
            )
        }
    }

}
