/*
 * On click, tracks the profile click and starts UpdateProfileActivity with the intent from
 * getIntent, expecting a result under request code 12.
 */
package com.calteria.orderDetails

import android.view.View
import com.calteria.useronboarding.updateprofile.UpdateProfileActivity
import com.calteria.utils.Analytics

internal class UpdateProfileClickListener(private val activity: OrderDetailsActivity): View.OnClickListener {
    override fun onClick(view: View) {
        Analytics.Companion.trackProfileClicked()
        val intent = UpdateProfileActivity.getIntent(activity, null)
        activity.startActivityForResult(intent, 12)
    }

}
