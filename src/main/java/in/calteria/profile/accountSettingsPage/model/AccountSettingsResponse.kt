/*
 * Wraps a response code, optional AccountSettingsData and optional error text, and writes them to
 * a Parcel as the code, a presence flag with the nested data, then the error.
 */
package `in`.calteria.profile.accountSettingsPage.model

import android.os.Parcel
import android.os.Parcelable

data class AccountSettingsResponse(
    val code: String,
    val data: AccountSettingsData?,
    val error: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        // The data is written inline with its own writeToParcel rather than writeParcelable, so
        // the reader must call AccountSettingsData.CREATOR directly, as createFromParcel does.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(error)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountSettingsResponse> {
        override fun createFromParcel(parcel: Parcel): AccountSettingsResponse {
            val response =  AccountSettingsResponse(
                parcel.readString(),
                when (parcel.readInt()) {
                    0 -> null
                    else -> AccountSettingsData.CREATOR.createFromParcel(parcel)
                },
                parcel.readString()
            )
            return response
        }

        override fun newArray(size: Int): Array<AccountSettingsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
