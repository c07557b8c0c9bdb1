/*
 * Singleton facade that sends flag reads to a replaceable client, which is FeatureFlagClient by
 * default.
 */
package `in`.calteria.app.featureFlag

object FeatureFlagProvider {
    var featureFlagClient: IFeatureFlagClient = FeatureFlagClient()

    fun getBooleanFlag(key: String) = featureFlagClient.getBoolean(key)

    fun getLong(key: String): Long {
        return featureFlagClient.getLong(key)
    }
}
