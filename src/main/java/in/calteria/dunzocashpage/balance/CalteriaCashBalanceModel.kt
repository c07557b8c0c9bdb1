/*
 * Holds the screen's TnCPage and balance widget and parcels them by hand. Writing and reading must
 * keep one order: the TnCPage first, written inline with no class header, then the widget through
 * writeParcelable, which records its class for readParcelable.
 */
package `in`.calteria.dunzocashpage.balance

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.dunzocashpage.referral.CalteriaCashBalanceWidget
import `in`.calteria.dunzocashpage.referral.TnCPage

data class CalteriaCashBalanceModel(val tncPage: TnCPage, val calteriaCashBalanceWidget: CalteriaCashBalanceWidget):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalteriaCashBalanceModel> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        tncPage.writeToParcel(this, flags)
        writeParcelable(calteriaCashBalanceWidget, flags)
    }

    class Creator : Parcelable.Creator<CalteriaCashBalanceModel> {
        override fun createFromParcel(parcel: Parcel): CalteriaCashBalanceModel {
            // readParcelable resolves the widget class with this class's own class loader, and a
            // null widget fails the !! assertion with a NullPointerException.
            return CalteriaCashBalanceModel(
                    parcelableCreator<TnCPage>().createFromParcel(parcel),
                    parcel.readParcelable<CalteriaCashBalanceWidget>(CalteriaCashBalanceModel::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CalteriaCashBalanceModel?> {
            return arrayOfNulls(size)
        }
    }

}
