/*
 * Shows paged WidgetModel items in a RecyclerView and adds one trailing loading row while
 * networkState is LOADING. A view-holder factory, pooled when a RecycledPools instance is given,
 * maps each item to a layout resource used as its view type. onCreateViewHolder inflates that
 * layout. Shimmer holders are bound with the loading widget and LoadingViewHolder is left unbound.
 * Every other holder is styled, bound and bordered.
 */
package home.widget.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import home.recycling.RecycledPools
import home.recycling.SearchViewHolderFactory
import home.viewholders.BaseWidgetViewHolder
import home.viewholders.LoadingViewHolder
import home.viewholders.ShimmerLoadingViewHolder
import home.viewholders.ViewHolderFactory2
import home.viewholders.WidgetViewHolderFactory
import `in`.core.model.ShimmerLoadingWidget
import `in`.calteria.extensions.fastLazy
import `in`.calteria.home.http.BaseCalteriaWidget
import json.adapters.WidgetModel
import androidx.paging.PagedListAdapter
import listing.NetworkState
import widget.WidgetCallback

open class WidgetListAdapter(
    val widgetCallback: WidgetCallback,
    diffUtil: DiffUtil.ItemCallback<WidgetModel>,
    loadMoreWidget: WidgetModel,
    private val recyclerViewPoolFactory: RecycledPools? = null
) : PagedListAdapter<WidgetModel, BaseWidgetViewHolder>(diffUtil) {

    var networkState: NetworkState? = null
        get() = field
        set(value) {
            // The old state and old extra-row status are taken before the assignment so the change
            // can be reported to the RecyclerView.
            val previousState = field
            val previousExtraRow = hasExtraRow()
            field = value
            val newExtraRow = hasExtraRow()
            when {
                // The loading row sits just after the paged items, at super.getItemCount(); with 5
                // items it is inserted or removed at position 5.
                previousExtraRow != newExtraRow -> {
                    if (previousExtraRow) {
                        notifyItemRemoved(super.getItemCount())
                    } else {
                        notifyItemInserted(super.getItemCount())
                    }
                }
                // When the row stays but the state object changed, only the last position is
                // refreshed.
                newExtraRow && previousState != value -> notifyItemChanged(itemCount - 1)
                else -> Unit
            }
        }

    open var loadingWidget: WidgetModel = loadMoreWidget

    /**
     * Created on first use; a pool gives SearchViewHolderFactory, otherwise
     * WidgetViewHolderFactory.
     */
    val viewHolderTypeFactory: ViewHolderFactory2 by fastLazy {
        if (recyclerViewPoolFactory != null)
            SearchViewHolderFactory(recyclerViewPoolFactory) else WidgetViewHolderFactory()
    }

    override fun getItemViewType(position: Int): Int {
        val data: WidgetModel =
            if (hasExtraRow() && position == itemCount - 1) loadingWidget else getItem(position)!!
        return viewHolderTypeFactory.type(data)
    }

    override fun onBindViewHolder(holder: BaseWidgetViewHolder, position: Int) {
        if (holder is ShimmerLoadingViewHolder) {
            // Assumes loadingWidget is a ShimmerLoadingWidget whenever a shimmer holder was
            // created for it.
            holder.bindShimmerLoadingWidget(loadingWidget as ShimmerLoadingWidget, widgetCallback)
        } else if (holder is LoadingViewHolder) {
            return
        } else {
            // A null item, such as an unloaded placeholder, leaves the holder unbound.
            val item = getItem(position)
            if (item != null) {
                // Styling is applied before bind and borders after it; items that are not
                // BaseCalteriaWidget get neither.
                val anyStylingDTO = (item as? BaseCalteriaWidget)
                anyStylingDTO?.run {
                    holder.applyStyling(holder.itemView, this.styling())
                }
                holder.bind(item, widgetCallback)
                val borderProvider = item as? BaseCalteriaWidget
                borderProvider?.let { holder.applyBorders(holder.itemView, it.styling()) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetViewHolder {
        // The view type is a layout resource id; it is inflated without attaching to the parent
        // and then passed to the factory.
        return viewHolderTypeFactory.create(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false), viewType
        )
    }

    fun getItemAt(position: Int): WidgetModel? = getItem(position)

    /**
     * Adds one position for the loading row while it is shown.
     */
    override fun getItemCount() = super.getItemCount() + if (hasExtraRow()) 1 else 0

    // The trailing extra row holds the loading widget.
    fun hasExtraRow(): Boolean = networkState != null && networkState == NetworkState.LOADING

    /**
     * Has no effect unless loadingWidget is a ShimmerLoadingWidget.
     */
    open fun setLoadingLayout(layout: Int) {
        (loadingWidget as? ShimmerLoadingWidget)?.run { layoutRes = layout }
    }
}
