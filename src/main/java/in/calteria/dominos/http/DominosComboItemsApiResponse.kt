/*
 * Parcelable wrapper for the combo-items API response: a status code followed by the nested
 * ComboData. It has no length prefix, so the reader takes the code and then hands the same parcel
 * to ComboData's CREATOR.
 */
package `in`.calteria.dominos.http

import android.os.Parcel
import android.os.Parcelable

data class DominosComboItemsApiResponse(
    val code: Int,
    val data: ComboData
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DominosComboItemsApiResponse> {
            override fun createFromParcel(source: Parcel) = DominosComboItemsApiResponse(
                source.readInt(),
                ComboData.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<DominosComboItemsApiResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The code must come before the nested data, because createFromParcel reads them in that
        // order.
        dest.writeInt(code)
        data.writeToParcel(dest, flags)
    }
}
