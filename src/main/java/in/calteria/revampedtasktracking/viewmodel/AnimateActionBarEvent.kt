/*
 * A single shared TaskEvent with no data, made Parcelable through Parcelize so it can be written
 * to a Parcel.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object AnimateActionBarEvent : TaskEvent, Parcelable
