/*
 * Holds one integer index and is Parcelable, so it can be passed between Android components.
 */
package `in`.calteria.revampedtasktracking.data.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpdateIndexRequestBody(val index: Int) : Parcelable
