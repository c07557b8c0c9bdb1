/*
 * Repeats a past order by handing its task id, tag and sub-tag to RepeatTaskHandler, labelling the
 * page differently when the listing is a pillion task.
 */
package `in`.calteria.revampedorderlisting.helper

import android.app.Activity
import com.calteria.utils.RepeatTaskHandler
import `in`.calteria.revampedorderlisting.data.local.OrderListing

class ReorderHelper(private val activity: Activity) {

    fun reorderTask(listing: OrderListing) {
        val pageName = if (listing.isPillionTask) "REPEAT_Order_page_Pillion" else "REPEAT_Order_page"
        RepeatTaskHandler(activity)
            .repeatTask(listing.taskId, listing.tag, listing.subTag, pageName, "order_details_page_load")

    }
}
