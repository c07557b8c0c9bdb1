/*
 * Pairs the base order-listing row holder with LAYOUT, the tear-off tray layout resource, and adds
 * no behaviour.
 */
package `in`.calteria.revampedorderlisting.viewholder

import android.view.View
import com.calteria.user.R

class TearOffItemVH(itemView: View): OrderListingViewHolder(itemView){
    companion object {
        const val LAYOUT = R.layout.layout_eav_tear_off_tray
    }
}
