/*
 * Stateless singleton TaskEvent whose Parcelable implementation @Parcelize generates.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
object MapInitializationCompleteEvent : TaskEvent
