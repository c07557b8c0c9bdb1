/*
 * Carries a source string and an optional home address between Android components by flattening
 * both into a Parcel and rebuilding them in the same order.
 */
package `in`.calteria.profile.accountSettingsPage.model

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.Addresses

data class AccountSettingScreenData(
    val source: String,
    val homeAddress: Addresses?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeParcelable(homeAddress, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, source then address;
     * swapping either call would misread the parcel.
     */
    companion object CREATOR : Parcelable.Creator<AccountSettingScreenData> {
        override fun createFromParcel(parcel: Parcel): AccountSettingScreenData {
            return AccountSettingScreenData(
                parcel.readString(),
                parcel.readParcelable(AccountSettingScreenData::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AccountSettingScreenData?> {
            return arrayOfNulls(size)
        }
    }
}
