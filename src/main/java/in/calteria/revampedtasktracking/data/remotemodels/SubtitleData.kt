/*
 * Pairs a subtitle type string with a label list that may be null.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubtitleData(
    val type: String,
    val labels: List<Label>?
):Parcelable
