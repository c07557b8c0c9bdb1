/*
 * Maps account-deletion list models to view types and builds the matching view holder for a
 * RecyclerView adapter. getViewType returns a layout resource id, and createViewHolder inflates
 * that same id as the row layout before choosing the holder, so the two methods must stay in step.
 */
package `in`.calteria.profile.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.calteria.user.R
import com.calteria.user.databinding.AccountSettingsItemBinding
import app.ui.binding.LinearRootBinding2
import `in`.calteria.profile.accountSettingsPage.model.AccountSettingsItem
import `in`.calteria.profile.accountSettingsPage.model.BaseAccountDeletionModel
import `in`.calteria.profile.viewholders.BaseViewHolder
import `in`.calteria.profile.viewholders.ReasonListItemViewHolder
import `in`.calteria.profile.viewholders.UnknownViewHolder

class ViewHolderFactory<T : BaseAccountDeletionModel> {

    companion object {
        // Layout resource ids, also used as view types
        const val ACCOUNT_DELETION_ITEM = R.layout.account_settings_item
        /**
         * createViewHolder inflates this number as a layout, so it must name an existing layout
         * resource.
         */
        const val UNKNOWN_VIEW = 2131559327
    }

    /**
     * The view is inflated without attaching it to parent, because RecyclerView attaches holder
     * views itself.
     */
    fun createViewHolder(viewType: Int, layoutInflater: LayoutInflater, parent: ViewGroup) = with(layoutInflater.inflate(viewType, parent, false)) {
            when (viewType) {
                // Every other view type falls to the empty UnknownViewHolder. The casts to
                // BaseViewHolder<T> are unchecked, so T must match the model each holder really
                // binds.
                ACCOUNT_DELETION_ITEM -> ReasonListItemViewHolder(
                    AccountSettingsItemBinding.bind(
                        this
                    )
                ) as BaseViewHolder<T>
                else -> UnknownViewHolder(LinearRootBinding2.bind(this)) as BaseViewHolder<T>
            }
        }

    /**
     * AccountSettingsItem rows get the settings layout, and any other model gets UNKNOWN_VIEW.
     */
    fun getViewType(item: BaseAccountDeletionModel) = when(item){
        is AccountSettingsItem -> ACCOUNT_DELETION_ITEM
        else -> UNKNOWN_VIEW
}
}
