/*
 * Reads feature flags from two sources. The snackbar-revamp key comes from ConfigPreferences.
 * Every other boolean and every long comes from Firebase Remote Config.
 */
package `in`.calteria.app.featureFlag

import com.calteria.preferences.ConfigPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class FeatureFlagClient : IFeatureFlagClient {
    override fun getBoolean(key: String): Boolean = when (key) {
        "revamp_snackbar_enabled" -> ConfigPreferences.getIsRevampSnackbarFeatureFlag()
        else -> FirebaseRemoteConfig.getInstance().getBoolean(key)
    }

    override fun getLong(key: String): Long = FirebaseRemoteConfig.getInstance().getLong(key)

    override fun init() {
        // Runs the default init body defined on IFeatureFlagClient.
        IFeatureFlagClient.DefaultImpls.init(this)
    }

}
