package `in`.calteria.app.featureFlag

object FeatureFlagUtils {
    val emptyPropArray = arrayOf<Pair<String, String>>()

    fun addPropertiesForFlag(featureFlag : String, properties: () -> Array<Pair<String, String>>) : Array<Pair<String, String>> {
        // The lambda runs only when the flag is true, so its pairs are never built otherwise. When
        // the flag is off, the shared empty array is returned.
        return if(FeatureFlagProvider.getBooleanFlag(featureFlag))
            properties()
        else
            emptyPropArray
    }
}
