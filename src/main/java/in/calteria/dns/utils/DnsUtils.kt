/*
 * Converts ServerConfigData to and from JSON with Moshi and builds a fallback config from
 * ConstantProvider. The caller supplies the Moshi instance; dnsMoshiParser offers a shared one.
 */
package `in`.calteria.dns.utils

import com.calteria.pojo.ServerConfigData
import com.squareup.moshi.Moshi
import `in`.calteria.di.JsonParserProvider
import com.calteria.utils.ConstantProvider
import java.io.IOException

object DnsUtils {
    /**
     * LazyThreadSafetyMode.NONE initializes without locking, so first access from several threads
     * is not guarded.
     */
    val dnsMoshiParser: Moshi by lazy(LazyThreadSafetyMode.NONE) {
        JsonParserProvider.moshi
    }

    fun getHardCodedServerConfigData(constantProvider: ConstantProvider): ServerConfigData {
        // All four fields receive the same serverBaseUrl.
        return ServerConfigData(
            constantProvider.serverBaseUrl,
            constantProvider.serverBaseUrl,
            constantProvider.serverBaseUrl,
            constantProvider.serverBaseUrl
        )

    }

    @Throws(NullPointerException::class, IOException::class)
    fun mapServerConfigDataToString(
        serverConfigData: ServerConfigData?,
        moshi: Moshi
    ): String? {
        // Null input fails early with an explicit message instead of reaching the adapter.
        serverConfigData ?: throw NullPointerException("mapServerConfigDataToString serverConfigData is null")
        val jsonAdapter =
            moshi.adapter(ServerConfigData::class.java)
        return jsonAdapter.toJson(serverConfigData)
    }

    @Throws(NullPointerException::class, IOException::class)
    fun mapStringToServerConfigData(
        serverConfigString: String?,
        moshi: Moshi
    ): ServerConfigData? {
        val jsonAdapter =
            moshi.adapter(ServerConfigData::class.java)
        // A null input is replaced by "malformed", which is not valid JSON. The adapter therefore
        // reports a parse error instead of returning null.
        return jsonAdapter.fromJson(serverConfigString ?: "malformed")
    }

}
