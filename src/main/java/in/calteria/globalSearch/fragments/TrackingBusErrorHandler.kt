package `in`.calteria.globalSearch.fragments

/**
 * Prints the stack trace of each throwable passed to it to standard error.
 */
internal object TrackingBusErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = e.printStackTrace()
}
