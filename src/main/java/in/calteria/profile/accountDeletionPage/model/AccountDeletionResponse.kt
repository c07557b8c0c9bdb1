/*
 * Parcelable API envelope made of a code string, nullable page data and nullable error text.
 */
package `in`.calteria.profile.accountDeletionPage.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountDeletionResponse(
    val code: String,
    val data: AccountDeletionData?,
    val error: String?
) : Parcelable
