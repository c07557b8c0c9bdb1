package com.calteria.obvetec.data

import java.io.Serializable

/**
 * Same shape as ObveTecDescription. Serializable so it can be stored as a Serializable
 * value; textColor is kept unparsed.
 */
data class ObveTecHeader(val text: String, val textColor: String) : Serializable
