/*
 * Opens a bill's image in ImageViewerActivity on click: the intent carries billObject.url both as
 * the "image_url" extra and inside the extras built by ImageViewerActivity.createExtras, and is
 * started from the order details activity.
 */
package com.calteria.orderDetails

import android.content.Intent
import android.view.View
import com.calteria.activities.ImageViewerActivity
import `in`.calteria.others.BillObject

internal class BillImageClickListener(private val billObject: BillObject,
                                      private val activity: OrderDetailsActivity): View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, ImageViewerActivity::class.java)
        intent.putExtra("image_url", billObject.url)
        intent.putExtras(ImageViewerActivity.createExtras(true, null, billObject.url))
        activity.startActivity(intent)
    }
}
