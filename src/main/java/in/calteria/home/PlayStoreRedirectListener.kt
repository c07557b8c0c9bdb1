/*
 * Positive-button handler for the feedback dialog; any click asks the activity to open the Play
 * Store.
 */
package `in`.calteria.home

import android.content.DialogInterface

internal class PlayStoreRedirectListener(private val callback: FeedbackConfirmationCallback) :
        DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        callback.activity.launchPlayStore()
    }
}
