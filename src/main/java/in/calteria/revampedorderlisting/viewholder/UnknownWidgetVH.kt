/*
 * Row holder adding no behaviour; its LAYOUT constant names the unknown-widget layout resource.
 */
package `in`.calteria.revampedorderlisting.viewholder

import android.view.View
import com.calteria.user.R

class UnknownWidgetVH(itemView: View): OrderListingViewHolder(itemView) {
    companion object {
        const val LAYOUT = R.layout.layout_unknown_widget
    }
}
