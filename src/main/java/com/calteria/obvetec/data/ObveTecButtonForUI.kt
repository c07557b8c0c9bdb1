package com.calteria.obvetec.data

import java.io.Serializable

/**
 * Same fields as ObveTecButton, but action is held as a String instead of JSON.
 */
data class ObveTecButtonForUI(
    val action : String,
    val color   : String,
    val text    : String,
    val backgroundColor : String?
) : Serializable
