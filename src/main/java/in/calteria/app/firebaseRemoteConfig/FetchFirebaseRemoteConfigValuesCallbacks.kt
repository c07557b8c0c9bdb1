/*
 * Lifecycle callback that starts a Remote Config fetch-and-activate each time a SplashActivity is
 * created, then logs the finished task. All other lifecycle hooks do nothing. It has no effect
 * until it is registered with the Application.
 */
package `in`.calteria.app.firebaseRemoteConfig

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import `in`.calteria.splashScreen.ui.SplashActivity
import timber.log.Timber

class FetchFirebaseRemoteConfigValuesCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // This is an exact class match, so subclasses of SplashActivity do not trigger a fetch.
        // Recreating the splash screen runs the fetch again.
        if(activity.javaClass == SplashActivity::class.java) {
            // The fetch is asynchronous. Until it completes, Remote Config reads see defaults or
            // earlier activated values.
            FirebaseRemoteConfig
                .getInstance()
                .fetchAndActivate()
                .addOnCompleteListener { task ->
                    Timber.i("Remote config fetch status: %s", task.toString())
                }
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
