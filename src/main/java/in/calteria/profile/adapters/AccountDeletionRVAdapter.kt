/*
 * Shows account-deletion models in a RecyclerView and leaves view types and holder creation to the
 * injected factory. For each row, getItemViewType asks the factory for the item's type,
 * onCreateViewHolder hands that type back to the factory, and onBindViewHolder binds the item
 * together with the shared callback. Until updateRV is called the list is empty and no rows are
 * shown.
 */
package `in`.calteria.profile.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.calteria.profile.accountSettingsPage.model.BaseAccountDeletionModel
import `in`.calteria.profile.factory.ViewHolderFactory
import `in`.calteria.profile.viewholders.BaseViewHolder

class AccountDeletionRVAdapter constructor(
    private val factory: ViewHolderFactory<BaseAccountDeletionModel>,
    private val adapterCallback: AdapterCallback
) : RecyclerView.Adapter<BaseViewHolder<BaseAccountDeletionModel>>() {

    private var listingItems = ArrayList<BaseAccountDeletionModel>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateRV(data: ArrayList<BaseAccountDeletionModel>) {
        // Stores the passed list itself, so the caller's later edits to it only appear on screen
        // after another notify.
        listingItems = data
        // No diff is computed, so every row is rebound on each update.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseAccountDeletionModel>,
        position: Int
    ) = holder.bind(listingItems[position], adapterCallback)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseAccountDeletionModel> {
        val inflater = LayoutInflater.from(parent.context)
        return factory.createViewHolder(
            viewType,
            inflater,
            parent
        )
    }

    override fun getItemCount(): Int = listingItems.size
    override fun getItemViewType(position: Int) = factory.getViewType(listingItems[position])
}
