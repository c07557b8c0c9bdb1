/*
 * Sets up the Firebase Remote Config singleton with a two-hour minimum fetch interval and in-app
 * defaults, then logs under the class's simple name. Fetching happens elsewhere, in
 * FetchFirebaseRemoteConfigValuesCallbacks.
 */
package `in`.calteria.app.firebaseRemoteConfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import `in`.calteria.app.Initializer
import `in`.calteria.app.featureFlag.FeatureFlagConstants
import timber.log.Timber
import java.util.concurrent.TimeUnit

class FirebaseRemoteConfigInitializer : Initializer {

    companion object {
        private val TAG = FirebaseRemoteConfigInitializer::class.java.simpleName
    }

    /**
     * Two hours is 7200 seconds. A fetch within that span of the last one is served from cached
     * values rather than the backend.
     */
    private val minimumFetchInterval = TimeUnit.HOURS.toSeconds(2)

    override fun init() {
        val configSettings = FirebaseRemoteConfigSettings
            .Builder()
            .setMinimumFetchIntervalInSeconds(minimumFetchInterval)
            .build()

        // setConfigSettingsAsync is not awaited. setDefaultsAsync runs straight after it, with the map from
        // FeatureFlagConstants.INSTANCE.defaultValues.
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(configSettings)
            // These defaults are what getBoolean and getLong return for any key that has no
            // activated remote value.
            setDefaultsAsync(FeatureFlagConstants.INSTANCE.defaultValues)
        }

        Timber.tag(TAG).d("Initialized Firebase remote config")
    }
}
