/*
 * Handles a feedback confirmation result for the home screen. For a DIALOG action it builds a
 * non-cancelable alert whose buttons go to PlayStoreRedirectListener and
 * NotRatedOnPlayStoreListener. For LOAD_PAGE it opens FeedbackOptionsActivity with the data. Both
 * listeners reach the activity through this callback's internal field.
 */
package `in`.calteria.home

import android.app.AlertDialog
import com.calteria.feedback.FeedbackConfirmationInterface
import com.calteria.feedback.FeedbackOptionsActivity
import com.calteria.pojo.feedback.FeedbackConfirmationResponse
import com.calteria.user.R

class FeedbackConfirmationCallback(internal val activity: HomeScreenActivity) :
        FeedbackConfirmationInterface {

    override fun onSuccess(data: FeedbackConfirmationResponse.FeedbackConfirmationResponseData?) {
        data?.let {
            // Action types are matched ignoring case, so "dialog" also shows the alert; null data
            // or any other type does nothing.
            when {
                "DIALOG".equals(data.actionType,true) -> {
                    // Both option lookups must return non-null results, since the !! below throws
                    // otherwise.
                    val positiveOptionMetaData = activity.getPositiveOption(data.options)
                    val negativeOptionMetaData = activity.getNegativeOption(data.options)
                    val alertDialog =
                            AlertDialog.Builder(activity, R.style.FeedbackAlertDialogStyle)
                                    .setMessage(data.header)
                                    .setCancelable(false)
                                    .setPositiveButton(
                                        positiveOptionMetaData!!.title,
                                        PlayStoreRedirectListener(this)
                                    )
                                    .setNegativeButton(
                                        negativeOptionMetaData!!.title,
                                        NotRatedOnPlayStoreListener(this)
                                    )
                                    .create()
                    activity.setPositiveAlertButtonTextColor(alertDialog)
                    alertDialog.show()
                }
               "LOAD_PAGE".equals(data.actionType,true) -> FeedbackOptionsActivity.startActivity(
                        activity,
                        data
                )
            }
        }
    }

    /**
     * Failures are ignored, so no dialog or page appears.
     */
    override fun onFailure(errorMessage: String) {
        //Do nothing
    }
}
