/*
 * Request payload whose phone type and device fields are filled when constructed, while the others
 * start as zero or null.
 */
package com.calteria.pojo.userconfig

import com.calteria.pojo.Register
import com.calteria.utils.CalteriaUtils

data class ConfigData(
    var phoneType: String = Register().phoneType,
    var phone_make: String = CalteriaUtils.getDeviceInfo(),
    var from: Int = 0,
    var currentVersion: String? = null,
    var simplFingerprint: String? = null,
    var userId: String? = null
)
