package `in`.calteria.productlist

/**
 * Prints the throwable's stack trace and nothing more; the error is neither rethrown nor passed
 * on.
 */
val TrackingBusErrorHandler = {e : Throwable -> e.printStackTrace() }
