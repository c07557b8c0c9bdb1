/*
 * Stores the server config in preferences as a JSON string built by DnsUtils with the injected
 * Moshi. It skips the write when the stored string already matches. BaseUrlProvider is notified
 * after every save attempt. A config built from ConstantProvider serves as a hardcoded fallback.
 */
package `in`.calteria.dns.data.datasource

import com.calteria.pojo.ServerConfigData
import com.calteria.utils.BaseUrlProvider
import com.squareup.moshi.Moshi
import `in`.calteria.dns.utils.DnsUtils
import com.calteria.utils.ConstantProvider
import preferences.DunzoPreferences

open class SharedPrefsDnsDataSource(
    private val preferences: DunzoPreferences,
    private val moshi: Moshi,
    private val constantProvider: ConstantProvider

) : LocalDnsDataSource {
    override suspend fun saveServerConfigData(data: ServerConfigData?) {
        val existingConfig = preferences.getServerConfigData()
        val newConfig = data.getServerConfig(moshi)

        // A write is skipped only when both strings are equal and non-null. For example, stored
        // "A" and new "A" skips, while a null new value is always written.
        if (!isBothConfigSameAndNewOneValid(existingConfig, newConfig))
            preferences.setServerConfigData(newConfig)
        // This runs even when the write was skipped.
        BaseUrlProvider.notifyServerConfigSaved()
    }

    /**
     * Any exception, including the NullPointerException thrown for null data, becomes a null
     * result. Because the function is open, subclasses can replace it.
     */
    open fun ServerConfigData?.getServerConfig(moshi: Moshi): String? {
        var newConfig: String?
        try {
            newConfig = DnsUtils.mapServerConfigDataToString(this, moshi)
        } catch (ex: Exception) {
            newConfig = null
        }
        return newConfig
    }

    private fun isBothConfigSameAndNewOneValid(
        existingConfig: String?,
        newConfig: String?
    ) = (existingConfig == newConfig) && newConfig != null

    override fun getHardCodedServerConfigData(): ServerConfigData {
        return DnsUtils.getHardCodedServerConfigData(constantProvider)
    }

}
