/*
 * Holds an optional SherlockConfig, so callers must handle null.
 */
package com.calteria.pojo.globalconfig

import com.calteria.pojo.SherlockConfig

data class Android(
    val sherlock: SherlockConfig?
)
