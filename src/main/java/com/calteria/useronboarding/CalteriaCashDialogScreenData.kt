/*
 * Carries cash-added landing data between Android components as a Parcelable, and as Serializable
 * too. Its parcel holds just one entry: the data object, written with Java serialization.
 */
package com.calteria.useronboarding

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.profile.CashAddedLandingData
import java.io.Serializable

data class CalteriaCashDialogScreenData(val data: CashAddedLandingData) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(data)
    }

    companion object CREATOR : Parcelable.Creator<CalteriaCashDialogScreenData> {
        override fun createFromParcel(parcel: Parcel): CalteriaCashDialogScreenData {
            // Reads back that single serialized entry; any other type there throws
            // ClassCastException.
            return CalteriaCashDialogScreenData(parcel.readSerializable() as CashAddedLandingData)
        }

        override fun newArray(size: Int): Array<CalteriaCashDialogScreenData?> {
            return arrayOfNulls(size)
        }
    }

}
