/*
 * Display settings (icons, colour, name, background image and labels), all optional and
 * Serializable.
 */
package com.calteria.pojo.createtask

import java.io.Serializable

data class DisplayProperties(
    var iconUrl: String? = null,
    var color: String? = null,
    var displayName: String? = null,
    var bgImageUrl: String? = null,
    var leftLabel: String? = null,
    var rightLabel:String?=null
): Serializable
