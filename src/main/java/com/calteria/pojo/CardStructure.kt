/*
 * Serializable card layout made of an order list, an untyped card map, metadata, and a timestamp
 * that defaults to 0.
 */
package com.calteria.pojo

import java.io.Serializable

data class CardStructure(
        var last_updated: Long? = 0,
        var cardOrder: List<String>? = null,
        var cards: Map<*, *>? = null,
        var eventMeta: Meta? = null
): Serializable
