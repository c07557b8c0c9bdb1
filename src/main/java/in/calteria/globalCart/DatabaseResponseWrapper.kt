package `in`.calteria.globalCart

/**
 * Result of a cart database call: its status, the data read or written (null when there is none),
 * and the cause when the call failed.
 */
data class DatabaseResponseWrapper<T>(
    val status: DatabaseResponseStatus,
    val data: T?,
    val throwable: Throwable? = null
)
