package com.calteria.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import com.calteria.activities.TaskTrackingActivity
import com.calteria.user.R
import `in`.calteria.analytics.AnalyticsPageId
import logging.CrashlyticsLogger

/**
 * Task actions started from a screen of the app.
 */
class ActivityTaskHelper(private val activity: Activity) {

    /**
     * Orders the past task again through RepeatTaskHandler. As on the order listing, the repeat
     * page's name is the funnel id (its own name for pillion rides); the source is the home page.
     */
    fun repeatOrder(parentTaskId: String, tag: String?, subTag: String?) {
        val pageName = if ("PILLION".equals(tag, ignoreCase = true)) {
            AnalyticsPageId.REPEAT_ORDER_DETAILS_LISTING_ANALYTICS + "_Pillion"
        } else {
            AnalyticsPageId.REPEAT_ORDER_DETAILS_LISTING_ANALYTICS
        }
        RepeatTaskHandler(activity)
            .repeatTask(parentTaskId, tag, subTag, pageName, AnalyticsPageId.HOME_PAGE_LOAD)
    }

    /**
     * Opens the task's tracking screen, reusing one already in the back stack.
     */
    fun openTask(taskId: String) {
        val intent = Intent(activity, TaskTrackingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtras(TaskTrackingActivity.buildArguments(taskId, "", null))
        activity.startActivity(intent)
    }

    /**
     * Shares the task as plain text through the system picker. A missing handler is logged rather
     * than thrown.
     */
    fun shareTask(taskId: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.utils_share_task_text, taskId))
        intent.type = "text/plain"
        try {
            activity.startActivity(Intent.createChooser(intent, null))
        } catch (e: ActivityNotFoundException) {
            CrashlyticsLogger.recordError(e)
        }
    }
}
