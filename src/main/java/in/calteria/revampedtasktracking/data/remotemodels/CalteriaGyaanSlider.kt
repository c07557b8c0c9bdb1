/*
 * Parcelable data holder for one slider entry, made of a title, a description, an icon string and
 * a background color string.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CalteriaGyaanSlider(
    var title: String,
    var description: String,
    var icon: String,
    var backgroundColor: String,
) : Parcelable
