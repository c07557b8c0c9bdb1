/*
 * Negative-button handler for the feedback dialog; a click logs through FeedbackAPI that the Play
 * Store rating was declined.
 */
package `in`.calteria.home

import android.content.DialogInterface
import com.calteria.feedback.FeedbackAPI

internal class NotRatedOnPlayStoreListener(private val callback: FeedbackConfirmationCallback) :
        DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        FeedbackAPI.logNotRatedOnPlayStore(callback.activity)
    }
}
