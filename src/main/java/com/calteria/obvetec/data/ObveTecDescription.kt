/*
 * Pairs a text with its color string as an immutable Serializable value.
 */
package com.calteria.obvetec.data

import java.io.Serializable

data class ObveTecDescription(val text: String, val textColor: String) : Serializable
