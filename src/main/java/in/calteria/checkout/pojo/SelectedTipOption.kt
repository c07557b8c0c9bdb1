/*
 * Holds a chosen tip's value and id as two Ints; it is Parcelable, so it can travel in a Bundle.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectedTipOption(

        val value: Int,
        val id: Int
) : Parcelable
