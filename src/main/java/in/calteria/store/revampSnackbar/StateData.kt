/*
 * Pairs the snackbar text with the bottom sheet text in one Parcelable, and the Gson
 * SerializedName keys match the property names.
 */
package `in`.calteria.store.revampSnackbar

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class StateData (
    @SerializedName("snackBarTextData") val snackBarTextData: SnackBarTextData,
    @SerializedName("bottomSheetTextData") val bottomSheetTextData: BottomSheetTextData
) :Parcelable
