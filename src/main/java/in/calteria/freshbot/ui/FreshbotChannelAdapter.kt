/*
 * Flattens a support page response into a list of rows and serves it to a RecyclerView, picking a
 * view holder for each kind of row. The list is filled once in init and is not added to or removed
 * from afterwards; only the expanded flag of inactive rows changes. The view type of a row decides
 * which layout is inflated and which holder's bind runs, so getItemViewType, onCreateViewHolder
 * and onBindViewHolder must agree on the four type constants. Clicks reach the screen through the
 * callback.
 */
package `in`.calteria.freshbot.ui

import com.calteria.user.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import `in`.calteria.freshbot.http.SupportPageData

class FreshbotChannelAdapter(
    supportPageData: SupportPageData,
    private val callback: FreshbotAdapterCallback,
    private val lifecycle: Lifecycle
) : RecyclerView.Adapter<FreshbotItemViewHolder>() {

    /**
     * Rows in display order; nothing is added or removed after init, so positions stay stable.
     */
    private val items = mutableListOf<ChannelItem>()

    /**
     * Sections are appended in a fixed order: recent orders, then active channels, then inactive
     * channels. Each is led by its header only when it has at least one entry. For example, 2
     * orders, no active channels and 3 inactive channels give 7 rows: header, 2 orders, header, 3
     * inactive rows.
     */
    init {
        val recentOrderData = supportPageData.recentOrderData
        // A null section, a null list or an empty list all skip the whole section, header
        // included.
        if (recentOrderData?.orders?.isNotEmpty() == true) {
            items.add(HeaderItem(recentOrderData.sectionTitle))
            recentOrderData.orders.forEach {
                items.add(
                    RecentOrderItem(
                        icon = it.iconUrl,
                        title = it.title,
                        state = it.state,
                        amountDetails = it.amountDetails,
                        createdOn = it.createdOn,
                        taskId = it.taskId
                    )
                )
            }
        }

        val activeChannels = supportPageData.activeChannelsData
        if (activeChannels?.channels?.isNotEmpty() == true) {
            items.add(HeaderItem(activeChannels.sectionTitle))
            activeChannels.channels.forEach {
                // A missing upload type falls back to 2, here and for inactive channels.
                items.add(
                    ActiveChannelItem(
                        id = it.id,
                        title = it.title,
                        buttonText = it.buttonText,
                        uploadType = it.uploadType ?: 2
                    )
                )
            }
        }

        val inactiveChannels = supportPageData.inactiveChannelsData
        if (inactiveChannels?.channels?.isNotEmpty() == true) {
            items.add(HeaderItem(inactiveChannels.sectionTitle))
            inactiveChannels.channels.forEach {
                items.add(
                    InactiveChannelItem(
                        id = it.id,
                        title = it.title,
                        subTitle = it.subtitle,
                        buttonText = it.buttonText,
                        uploadType = it.uploadType ?: 2
                    )
                )
            }
        }
    }

    /**
     * The when is exhaustive over the sealed ChannelItem, so a new row class fails to compile here
     * until it is given a type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is RecentOrderItem -> ITEM_RECENT_ORDER
            is HeaderItem -> ITEM_HEADER
            is ActiveChannelItem -> ITEM_ACTIVE_CHANNEL
            is InactiveChannelItem -> ITEM_INACTIVE_CHANNEL
        }
    }

    /**
     * Dispatches on the same type that onCreateViewHolder used, so the holder and item casts match
     * at each position.
     */
    override fun onBindViewHolder(holder: FreshbotItemViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_HEADER -> (holder as HeaderItemViewHolder).bind(items[position] as HeaderItem)
            ITEM_ACTIVE_CHANNEL -> (holder as ActiveItemViewHolder).bind(
                items[position] as ActiveChannelItem,
                callback
            )
            ITEM_INACTIVE_CHANNEL -> {
                val item = items[position] as InactiveChannelItem
                (holder as InactiveItemViewHolder).bind(
                    item,
                    callback
                )
                // A tap anywhere on an inactive row flips its expanded flag and rebinds just that
                // row, which redraws the subtitle, button and arrow.
                holder.itemView.setOnClickListener {
                    item.expanded = !item.expanded
                    notifyItemChanged(position)
                }
            }
            ITEM_RECENT_ORDER -> (holder as RecentOrderViewHolder).bind(
                items[position] as RecentOrderItem,
                callback,
                lifecycle
            )
            else -> throw IllegalArgumentException("Illegal view type provided")
        }
    }

    /**
     * Only recent order holders get onDestroy, and it runs each time one of their views is
     * detached, such as when it scrolls off screen.
     */
    override fun onViewDetachedFromWindow(holder: FreshbotItemViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is RecentOrderViewHolder) {
            holder.onDestroy()
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the view itself; an unknown
     * type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreshbotItemViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            ITEM_HEADER -> HeaderItemViewHolder(inflater.inflate(R.layout.header_item, parent, false))
            ITEM_ACTIVE_CHANNEL -> ActiveItemViewHolder(
                inflater.inflate(
                    R.layout.active_channel_item,
                    parent,
                    false
                )
            )
            ITEM_INACTIVE_CHANNEL -> InactiveItemViewHolder(
                inflater.inflate(
                    R.layout.inactive_channel_item,
                    parent,
                    false
                )
            )
            ITEM_RECENT_ORDER -> RecentOrderViewHolder(
                inflater.inflate(
                    R.layout.recent_order_item,
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("Illegal view type provided")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * View type ids; the values only need to be distinct.
     */
    companion object {
        private const val ITEM_HEADER = 1
        private const val ITEM_ACTIVE_CHANNEL = 2
        private const val ITEM_INACTIVE_CHANNEL = 3
        private const val ITEM_RECENT_ORDER = 4
    }

}
