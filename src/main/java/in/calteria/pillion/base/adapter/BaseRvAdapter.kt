package `in`.calteria.pillion.base.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter for one row layout: each row is inflated from layoutRes, wrapped by
 * viewHolderFactory and filled by onBind with its item and position.
 */
class BaseRvAdapter<T, VH : RecyclerView.ViewHolder>(
    private val context: Context,
    @LayoutRes private val layoutRes: Int,
    private val viewHolderFactory: (View) -> VH,
    private val items: ArrayList<T>,
    private val onBind: (holder: VH, item: T, position: Int) -> Unit
) : RecyclerView.Adapter<VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        viewHolderFactory(LayoutInflater.from(context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBind(holder, items[position], position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Replaces every item and redraws the whole list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
