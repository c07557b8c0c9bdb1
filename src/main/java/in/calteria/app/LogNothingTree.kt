package `in`.calteria.app

import logging.AppLogger

/**
 * Planting this tree discards every log call, throwables included.
 */
class LogNothingTree : AppLogger.Tree() {
    override fun log(priority: Int, logTag: String?, message: String, throwable: Throwable?) {
        // empty
    }
}
