/*
 * Parcelable holder whose only header button is a nullable back ActionButton.
 */
package `in`.calteria.productlist.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeaderActionButtons(
    val backButton: ActionButton?
) : Parcelable
