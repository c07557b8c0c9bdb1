package com.calteria.pojo

import java.io.Serializable

/**
 * MutableMap calls go to an internal HashMap, separate from the map property.
 */
data class Meta(val map : Map<String, Any?> = HashMap() ) : MutableMap<String, Any?> by HashMap(), Serializable
