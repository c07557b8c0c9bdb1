/*
 * Fetches the aux configuration and, on success, rewrites two key fields in place and stores parts
 * of the response on the device. getAuxConfig runs the request, records the sale flag in Prefs,
 * and then decides whether to persist. When the sale is off and both sale timestamps are non-zero,
 * it returns without storing anything. Otherwise updateAppConfig writes the app and global config
 * stores, a ServerConfigData, and several Prefs values. On ERROR the sale flag is reset to false.
 */
package `in`.calteria.auxServerConfiguration.data.repository

import com.calteria.pojo.ServerConfigData
import com.calteria.utils.ConstantProvider

import ha.SaleDefaults

import ib.BuildFlags
import ib.ConfigStore
import ib.GlobalConfigStore
import ib.KeyTransformer
import ib.Prefs

import `in`.calteria.auxServerConfiguration.data.api.AuxConfigApi
import `in`.calteria.auxServerConfiguration.data.model.AuxConfigResponse
import `in`.calteria.auxServerConfiguration.domain.repository.AuxConfigRepository
import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.di.JsonParserProvider
import `in`.calteria.dns.data.InMemoryServerConfigRouter
import `in`.calteria.dns.data.datasource.SharedPrefsDnsDataSource
import `in`.calteria.dns.utils.DnsUtils
import `in`.calteria.extensions.isNotNullAndNotEmpty

import javax.inject.Inject

class AuxConfigRepositoryImpl @Inject constructor(
    private val api: AuxConfigApi
) : BaseApiSource(), AuxConfigRepository {

    override suspend fun getAuxConfig(): Result<AuxConfigResponse> {
        // getResult wraps the API call in a Result whose status and data are checked below, so a
        // failed call yields an ERROR status that this method can inspect.
        val data = getResult {
            api.getAuxConfig(InMemoryServerConfigRouter.getAuxConfigCompleteUrl())
        }
        if (data.status == Result.Status.SUCCESS) {
            val response = data.data
            if (response != null) {
                // Each field is replaced only when the transform returns non-null; otherwise the
                // value from the response is kept.
                val transformAndroidGmapsKey = KeyTransformer.transform(response.appConfig.config.android.androidGmapsKey)
                transformAndroidGmapsKey?.let {
                    response.appConfig.config.android.androidGmapsKey = it
                }
                val transformPusherKey = KeyTransformer.transform(response.globalConfig.config.userApp.keys.appPusherKey)
                transformPusherKey?.let {
                    response.globalConfig.config.userApp.keys.appPusherKey = it
                }
                // The flag is written before the early return below, so Prefs reflects the sale
                // state even when nothing else is stored.
                Prefs.getInstance().isSaleEventEnabled = response.isSaleEventEnabled
                if (!response.isSaleEventEnabled) {
                    // Outside a sale, the stored config is kept once both sale timestamps are set
                    val saleStartTs = SaleDefaults.saleStartTs
                    val saleEndTs = SaleDefaults.saleEndTs
                    // If either timestamp is 0, control falls through to updateAppConfig, so the
                    // config and server URLs are refreshed.
                    if (saleStartTs != 0L && saleEndTs != 0L) {
                        return data
                    }
                }
                updateAppConfig(response)
            }
        } else if (data.status == Result.Status.ERROR) {
            Prefs.getInstance().isSaleEventEnabled = false
        }
        return data
    }

    private suspend fun updateAppConfig(response: AuxConfigResponse) {
        // Runs before getLastSyncTs is read below, so lastUpdated is taken after this save.
        ConfigStore.saveAppConfig(response.appConfig, null, 11, true)
        GlobalConfigStore.save(response.globalConfig, 11)
        val sharedPrefsDnsDataSource = SharedPrefsDnsDataSource(
            Prefs.getInstance(),
            DnsUtils.getDnsMoshiParser(),
            ConstantProvider.getInstance()
        )

        // Debug builds, or an empty stored server config, use the built-in base URL. A stored
        // config whose calteriaBaseUrl is null or empty falls back to the same URL.
        val baseUrlServerConfig = if (BuildFlags.DEBUG ||
            !Prefs.getInstance().serverConfigJson.isNotNullAndNotEmpty()
        ) {
            ConstantProvider.getInstance().serverBaseUrl
        } else {
            // If the stored JSON parses to null, or has no calteriaBaseUrl, the built-in URL is
            // used instead.
            val adapter =
                JsonParserProvider.moshi.adapter(ServerConfigData::class.java)
            val data = adapter.fromJson(Prefs.getInstance().serverConfigJson)
            if (data != null && data.calteriaBaseUrl.isNotNullAndNotEmpty()) {
                // The emptiness check just above guarantees a non-null value here.
                data.calteriaBaseUrl as String
            } else {
                ConstantProvider.getInstance().serverBaseUrl
            }
        }
        // When the sale is on, the home, location and auth entries take the response's aux URLs.
        // When it is off, all four entries point at the single base URL, for example the built-in
        // serverBaseUrl in debug builds.
        val serverConfigData = if (response.isSaleEventEnabled) {
            ServerConfigData(
                baseUrlServerConfig,
                response.auxHomeUrl,
                response.auxLocationService,
                response.auxAuthUrl
            )
        } else {
            ServerConfigData(
                baseUrlServerConfig,
                baseUrlServerConfig,
                baseUrlServerConfig,
                baseUrlServerConfig
            )
        }
        sharedPrefsDnsDataSource.saveServerConfigData(serverConfigData)
        Prefs.getInstance().apply {
            // The response ttl is multiplied by 1000, so 300 is stored as 300000.
            ttl = response.ttl * CONVERTING_FACTOR_TO_MILLIS
            lastUpdated = ConfigStore.getLastSyncTs()
            auxAddressTs = response.auxAddressTs
            cityGeos = response.cityGeos
            addressSnappingThreshold = response.addressSnappingThreshold
            isSoEtaEnabled = response.globalConfig.config.isSOEtaEnabled
        }
    }

    companion object {
        private const val CONVERTING_FACTOR_TO_MILLIS = 1000
    }
}
