/*
 * A Timber tree whose log override discards every message.
 */
package `in`.calteria.app

import timber.log.Timber

class LogNothingTree : Timber.Tree() {
    override fun log(priority: Int, logTag: String?, message: String, throwable: Throwable?) {
        // empty
    }
}
