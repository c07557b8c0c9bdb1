/*
 * Flat parcelable record of a card for a task, with its data held as one String.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TrackEtaCardEntity(
    val taskId: String,
    val id: String,
    val version: Int,
    val type: String,
    val data: String
) : Parcelable
