/*
 * Serializable interrupt record in which only id is required; every other field, including the
 * nested button and media, may be null.
 */
package com.calteria.obvetec.data

import java.io.Serializable

data class ObveTecInterrupt(
    val aspectRatio    : Float?,
    val aspectRatioType: String?,
    val backgroundColor: String?,
    val button         : ObveTecButton?,
    val dismissText    : String?,
    val event_meta     : Map<String,String>?,
    val id             : String,
    val imageUrl       : String?,
    val targetScreen   : String?,
    val type           : String?,
    val validTill      : Long?,
    val media          : Media?
) : Serializable
