/*
 * Holds one category tab's settings as a parcelable value; timeStamp defaults to creation time, so
 * otherwise equal tabs made at different milliseconds compare unequal.
 */
package `in`.calteria.store.fragment

import android.os.Parcelable

import java.util.Calendar

import kotlinx.parcelize.Parcelize

@Parcelize
data class TabItemRevamped(
    val timeStamp: Long = Calendar.getInstance().timeInMillis,
    var hasThumnails: Boolean = false,
    var showVneImg: Boolean = false,
    var tabTitle: String? = null,
    var layoutType: String? = "LIST",
    var isDisabled: Boolean = false,
) : Parcelable
