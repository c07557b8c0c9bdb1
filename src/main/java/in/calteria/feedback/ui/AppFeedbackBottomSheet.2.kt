package `in`.calteria.feedback.ui

/**
 * The three sheet state values must stay distinct so each state can be told apart.
 */
private const val BOTTOM_SHEET_STATE_INITIAL = "initial"

private const val BOTTOM_SHEET_STATE_FEEDBACK_FORM = "feedback_form"

private const val BOTTOM_SHEET_STATE_THANK_YOU = "thank_you"

private const val ARG_APP_FEEDBACK_TASK_ID = "taskId"

private const val ARG_APP_FEEDBACK_SCREEN_DATA = "screenData"
