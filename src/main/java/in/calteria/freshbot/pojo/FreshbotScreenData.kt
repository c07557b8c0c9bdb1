/*
 * Parcelable screen arguments: a nullable task id plus the support flow type, which is required.
 */
package `in`.calteria.freshbot.pojo

import android.os.Parcelable

import `in`.calteria.freshbot.FreshbotSupportType

import kotlinx.parcelize.Parcelize

@Parcelize
data class FreshbotScreenData(
    val taskId: String?,
    val supportFlow: FreshbotSupportType
) : Parcelable
