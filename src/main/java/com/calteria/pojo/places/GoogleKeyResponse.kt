/*
 * Serializable result wrapper, in which error and code are var, so callers may change them.
 */
package com.calteria.pojo.places

import java.io.Serializable

data class GoogleKeyResponse(
    val data: KeyData? = null,
    var error: String? = null,
    var code: String? = null
) : Serializable
