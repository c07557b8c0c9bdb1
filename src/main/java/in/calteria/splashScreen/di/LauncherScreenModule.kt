/*
 * Supplies the app preferences for activity scope as the UserSession instance.
 */
package `in`.calteria.splashScreen.di

import com.calteria.utils.UserSession
import `in`.calteria.home.di.ActivityScope
import com.calteria.utils.AppPreferences

class LauncherScreenModule {

    @ActivityScope
    fun getCalteriaPrefs(): AppPreferences {
        return UserSession.getInstance()
    }
}
