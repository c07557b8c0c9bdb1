package com.calteria.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.calteria.dataclasses.TaskData
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.SupportChatHelper

/**
 * The task's support chat on a blocker screen. setup hands it the screen's fragment manager, its
 * name and the leave and dismiss actions, setData the latest task; startSupportChat opens the
 * task's support conversation (as asked from a blocker) and calls back once it is open, so the
 * screen can show this view.
 */
class ChatView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var fragmentManager: FragmentManager? = null
    private var screenName: String? = null
    private var onLeave: () -> Unit = {}
    private var onDismiss: () -> Unit = {}
    private var taskData: TaskData? = null

    fun setup(fragmentManager: FragmentManager, screenName: String, onLeave: () -> Unit, onDismiss: () -> Unit) {
        this.fragmentManager = fragmentManager
        this.screenName = screenName
        this.onLeave = onLeave
        this.onDismiss = onDismiss
    }

    fun setData(taskData: TaskData) {
        this.taskData = taskData
    }

    /**
     * A task that is no longer active has its support chat reopened.
     */
    fun startSupportChat(taskData: TaskData, onStarted: () -> Unit) {
        this.taskData = taskData
        SupportChatHelper.startSupportChat(
            context,
            CalteriaUtils.isActiveStatus(taskData.status),
            taskData.taskId,
            fromBlocker = true
        ) { onStarted() }
    }
}
