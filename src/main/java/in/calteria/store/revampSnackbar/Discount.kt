/*
 * Pairs a DiscountType with an integer value, parcelable for Android, with Gson names matching the
 * keys the Kotshi adapter uses.
 */
package `in`.calteria.store.revampSnackbar

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.calteria.store.revampSnackbar.presentation.DiscountType
import kotlinx.parcelize.Parcelize

@Parcelize
data class Discount(
        @SerializedName("type")
        val type: DiscountType,
        @SerializedName("value")
        val value:Int
) : Parcelable
