package com.calteria.pojo.sku

import `in`.core.ui.CalteriaSpan
import java.io.Serializable

/**
 * Text with optional spans, colour, icon and type. Every field defaults to null, so JSON missing
 * any key still parses. Serializable, as parcels carry it with writeSerializable.
 */
data class CalteriaRichText(
    val icon: String? = null,
    val span: List<CalteriaSpan>? = null,
    val text: String? = null,
    val textColor: String? = null,
    val type: String? = null,
    val freebieText: String? = null
) : Serializable
