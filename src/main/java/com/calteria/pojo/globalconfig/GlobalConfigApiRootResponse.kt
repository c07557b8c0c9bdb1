/*
 * Wraps a GlobalConfigV1 in a config field and extends VersionalData.
 */
package com.calteria.pojo.globalconfig

import com.calteria.pojo.VersionalData

data class GlobalConfigApiRootResponse(
    val config: GlobalConfigV1
) : VersionalData()
