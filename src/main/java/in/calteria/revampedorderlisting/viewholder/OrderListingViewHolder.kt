package `in`.calteria.revampedorderlisting.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of every row of the order listing; rows that show data bind it themselves.
 */
abstract class OrderListingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
