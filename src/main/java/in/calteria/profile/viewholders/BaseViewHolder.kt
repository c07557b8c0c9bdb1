/*
 * Base RecyclerView view holder for account-deletion models; subclasses fill the row from a model
 * and report events through the adapter callback.
 */
package `in`.calteria.profile.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.calteria.profile.accountSettingsPage.model.BaseAccountDeletionModel
import `in`.calteria.profile.adapters.AdapterCallback

abstract class BaseViewHolder<Model: BaseAccountDeletionModel>(view: View): RecyclerView.ViewHolder(view) {

    abstract fun bind(model: Model, adapterCallback: AdapterCallback)
}
