/*
 * Holds only an optional, reassignable Meta that starts null; implements Serializable.
 */
package com.calteria.pojo

import java.io.Serializable

data class Search(
    var eventMeta: Meta? = null
) : Serializable
