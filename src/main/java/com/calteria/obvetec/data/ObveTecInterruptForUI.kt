package com.calteria.obvetec.data

import java.io.Serializable

/**
 * Unlike ObveTecInterrupt, media is required here; sourceScreen defaults to null, so
 * constructors may omit it.
 */
data class ObveTecInterruptForUI(
    val aspectRatio    : Float?,
    val aspectRatioType: String?,
    val backgroundColor: String?,
    val button         : ObveTecButtonForUI?,
    val dismissText    : String?,
    val event_meta     : Map<String,String>?,
    val id             : String,
    val imageUrl       : String?,
    val targetScreen   : String?,
    val type           : String?,
    val validTill      : Long?,
    val media          : Media,
    val sourceScreen   : SourceScreen? = null
) : Serializable
