/*
 * Starts ImageViewerActivity for a URL given directly on click. The URL is set both as the
 * "image_url" extra and inside ImageViewerActivity.createExtras, the same way
 * BillImageClickListener does.
 */
package com.calteria.orderDetails

import android.content.Intent
import android.view.View
import com.calteria.activities.ImageViewerActivity

internal class ImageUrlClickListener(
        private val url: String, private val activity: OrderDetailsActivity): View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, ImageViewerActivity::class.java)
        intent.putExtra("image_url", url)
        intent.putExtras(ImageViewerActivity.createExtras(true, null, url))
        activity.startActivity(intent)
    }
}
