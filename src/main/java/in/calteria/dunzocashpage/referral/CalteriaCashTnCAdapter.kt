/*
 * Shows a list of terms items, each as a row with an icon, a title and a subtitle. updateList
 * swaps in a new list and redraws every row. onCreateViewHolder inflates one binding per row, and
 * bind fills that binding from the item at its position.
 */
package `in`.calteria.dunzocashpage.referral

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintIconTitleBinding
import app.images.ImageLoadRequest
import `in`.calteria.extensions.isNotNullAndNotBlank

class CalteriaCashTnCAdapter : RecyclerView.Adapter<CalteriaCashTnCAdapter.TnCViewHolder>() {
    private var tncItemList: List<TnCPage.TnCItem> = listOf()
    /**
     * Only the most recently inflated binding is kept here, while each holder keeps its own
     * binding, and bind uses the holder's.
     */
    private lateinit var binding: ConstraintIconTitleBinding

    override fun onBindViewHolder(holder: TnCViewHolder, position: Int) {
        holder.bind(tncItemList[position])
    }

    fun updateList(list: List<TnCPage.TnCItem>) {
        // The new list reference is kept as passed, and notifyDataSetChanged rebinds all rows
        // because no per-item change is worked out.
        tncItemList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TnCViewHolder {
        binding = ConstraintIconTitleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TnCViewHolder(binding)
    }

    override fun getItemCount(): Int = tncItemList.size

    class TnCViewHolder(val binding: ConstraintIconTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(tnCItem: TnCPage.TnCItem) {
            // The image is requested only for a non-blank URL, and the ?: "" is there only to
            // satisfy the non-null parameter.
            if (tnCItem.iconUrl.isNotNullAndNotBlank()) {
                ImageLoadRequest
                    .ImageRequestBuilder(
                        binding.icon,
                        tnCItem.iconUrl ?: ""
                    )
                    .loadWithState()
            }
            binding.title.text = tnCItem.title
            binding.subTitle.text = tnCItem.text
        }
    }
}
