/*
 * Parcelable page model for account deletion: a required title, an optional subtitle, a widget
 * list, and an optional footer, confirmation popup and state.
 */
package `in`.calteria.profile.accountDeletionPage.model

import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json
import `in`.calteria.profile.accountSettingsPage.model.BaseAccountDeletionModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountDeletionData(
    val title: SpanText,
    val subtitle: SpanText?,
    val widgets: List<BaseAccountDeletionModel>,
    val footer: BaseAccountDeletionModel?,
    val deleteConfirmationPopupData: PopupData?,
    val state: Companion.AccountDeletionState?,
) : Parcelable {

    companion object {

        enum class AccountDeletionState {
            /**
             * Only PENDING has an explicit Moshi name; SUCCESS falls back to its constant name.
             */
            @Json(name = "PENDING")
            PENDING,

            SUCCESS
        }
    }
}
