/*
 * Filter over ConfigResponse whose matching step stores the config through
 * CalteriaUtils.handleConfigResponse. A config passes only if storing it throws no exception.
 */
package app.config

import app.base.Filter
import com.calteria.pojo.userconfig.ConfigResponse
import com.calteria.utils.CalteriaUtils
import logging.CrashlyticsLogger

object LocalConfigDS: Filter<ConfigResponse>() {

    fun saveLocally(data: ConfigResponse): Boolean {
        return try {
            CrashlyticsLogger.debugTagged(getClassName(), "setting Local Data")
            CalteriaUtils.handleConfigResponse(data, null, 10, false)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure is swallowed, so the config is filtered out instead of crashing the
            // chain.
            false
        }
    }

    override fun matches(data: ConfigResponse): Boolean {
        return saveLocally(data)
    }
}
