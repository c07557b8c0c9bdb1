/*
 * Wraps a ConfigResponseData in config and extends VersionalData.
 */
package com.calteria.pojo.userconfig

import com.calteria.pojo.ConfigResponseData
import com.calteria.pojo.VersionalData

data class ConfigResponse(
    val config: ConfigResponseData
) : VersionalData()
