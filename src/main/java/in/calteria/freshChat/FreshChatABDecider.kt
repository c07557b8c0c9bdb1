package `in`.calteria.freshChat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.View
import android.widget.TextView
import com.calteria.dataclasses.TaskData
import com.calteria.user.R
import `in`.calteria.freshbot.FreshbotSourceType
import `in`.calteria.freshbot.FreshbotSupportType
import `in`.calteria.freshbot.freshbotweb.FreshbotWebActivity
import `in`.calteria.freshbot.ui.FreshbotChannelActivity

class FreshChatABDecider {

    companion object {
        const val OPEN_FRESH_CHAT: String = "OPEN_FRESH_CHAT"

        fun getFreshConversationsIntent(context: Context, taskId: String?): Intent {
            // A null or empty taskId opens global support. Any other value opens task support.
            val freshbotSupportType =
                if (taskId.isNullOrEmpty()) FreshbotSupportType.Global else FreshbotSupportType.Task
            return FreshbotWebActivity.getIntent(
                context,
                taskId,
                freshbotSupportType,
                null,
                findFlow = true,
                isReopen = false,
                2
            )
        }

        fun openFreshConversations(
            taskId: String?,
            activity: Activity,
            creditScore: Double? = null,
            cityId: String? = null
        ) {
            // Starts the activity from the intent that getFreshConversationsIntent builds for this
            // taskId. creditScore and cityId come from callers that have them; the intent does
            // not depend on them.
            return activity.startActivity(getFreshConversationsIntent(activity, taskId))
        }

        /**
         * Shows the unread messages of the task's chat on the support item's action view: the
         * Freshchat unread count when the task's support runs on Freshchat, else the task's own
         * unread message count. A count of zero hides the count view.
         */
        fun unreadNotifDecider(menu: Menu, taskData: TaskData, isFreshChat: Boolean, activity: Activity) {
            val countView = menu.findItem(R.id.support)?.actionView
                ?.findViewById<TextView>(R.id.unreadMessagesCount) ?: return
            if (isFreshChat) {
                FreshChatInit.setLatestUnReadMessagesCount(activity, countView, "")
            } else {
                countView.visibility = if (taskData.lastMessageCount > 0) View.VISIBLE else View.GONE
                countView.text = taskData.lastMessageCount.toString()
            }
        }

        fun showFreshChatFAQ(
            taskId: String?,
            context: Context,
            freshbotSourceType: FreshbotSourceType
        ) {
            // Uses the same null-or-empty rule as getFreshConversationsIntent to choose Global or
            // Task support.
            var type = if (taskId.isNullOrEmpty()) FreshbotSupportType.Global else FreshbotSupportType.Task
            FreshbotChannelActivity.startActivity(context, taskId, type, freshbotSourceType.logStr)
        }
    }
}
