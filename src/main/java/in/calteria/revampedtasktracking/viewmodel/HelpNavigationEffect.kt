/*
 * Effect value holding only a task id for help navigation.
 */
package `in`.calteria.revampedtasktracking.viewmodel

data class HelpNavigationEffect(
    val taskId: String
) : TaskEffect
