package com.calteria.utils

import android.app.Activity
import android.content.Intent
import android.view.View
import com.calteria.activities.ImageViewerActivity

/**
 * Opens the bill picture at [billUrl] full screen, as the order details' bill listener does.
 */
class BillImageClickListener(private val billUrl: String,
                             private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, ImageViewerActivity::class.java)
        intent.putExtra("image_url", billUrl)
        intent.putExtras(ImageViewerActivity.createExtras(true, null, billUrl))
        activity.startActivity(intent)
    }
}
