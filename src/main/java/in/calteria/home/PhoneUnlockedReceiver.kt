/*
 * Runs the given callback when the user-present broadcast arrives after an unlock, and only logs
 * when the screen turns off; other actions and a null intent do nothing.
 */
package `in`.calteria.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.AppLogger

class PhoneUnlockedReceiver (private val callBack : () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action.equals("android.intent.action.USER_PRESENT")) {
            AppLogger.d("MainActivity Phone unlocked")
            callBack.invoke()
        } else if (intent?.action.equals("android.intent.action.SCREEN_OFF")) {
            AppLogger.d("MainActivity, Phone locked")
        }
    }
}
