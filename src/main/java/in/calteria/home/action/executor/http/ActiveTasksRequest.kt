package `in`.calteria.home.action.executor.http

/**
 * Pillion active tasks request payload
 *
 * @property userId The ID of the user.
 * @property tag The tag of this request. In case, of pillion request it is "PILLION"
 */
data class ActiveTasksRequest @JvmOverloads constructor(
    val userId: String,
    val tag: String = "PILLION"
)
