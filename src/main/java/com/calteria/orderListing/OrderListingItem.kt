package com.calteria.orderListing

import androidx.annotation.LayoutRes
import com.calteria.user.R

/**
 * A row of the order listing; [layoutId] is the layout it is drawn with and also its view type.
 */
sealed class OrderListingItem(@LayoutRes val layoutId: Int)

/**
 * A section title. Its layout carries the title text, so the same layout also serves as the
 * sticky header.
 */
class HeaderItem(@LayoutRes layoutId: Int) : OrderListingItem(layoutId)

/** A task row. */
class TaskRowItem(val task: TaskData.TaskItem) : OrderListingItem(R.layout.card_orderlisting_item)
