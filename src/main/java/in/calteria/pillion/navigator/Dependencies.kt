/*
 * Wraps CalteriaUtils toasts so callers can show a message by text or resource id.
 */
package `in`.calteria.pillion.navigator

import com.calteria.utils.CalteriaUtils

class Dependencies {
    fun showToast(message: String) {
        CalteriaUtils.showMessageToast(message)
    }
    fun showToast(resId: Int) {
        CalteriaUtils.showToastRes(resId)
    }
}
