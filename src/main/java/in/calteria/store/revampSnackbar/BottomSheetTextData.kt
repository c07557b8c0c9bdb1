/*
 * Holds an icon string plus title and subtitle SpanText values, parcelable for Android, with Gson
 * names matching the JSON keys.
 */
package `in`.calteria.store.revampSnackbar

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BottomSheetTextData(
        @SerializedName("icon")
        val icon: String,
        @SerializedName("title")
        val title: SpanText,
        @SerializedName("subtitle")
        val subtitle: SpanText
) : Parcelable
