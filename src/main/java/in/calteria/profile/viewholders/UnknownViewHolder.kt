/*
 * Fallback view holder for unrecognised models; its bind does nothing, so such rows show only the
 * inflated layout.
 */
package `in`.calteria.profile.viewholders

import androidx.viewbinding.ViewBinding
import `in`.calteria.profile.accountSettingsPage.model.BaseAccountDeletionModel
import `in`.calteria.profile.adapters.AdapterCallback

class UnknownViewHolder(view: ViewBinding) : BaseViewHolder<BaseAccountDeletionModel>(view.root) {

    override fun bind(data: BaseAccountDeletionModel, adapterCallback: AdapterCallback) {
    }
}
