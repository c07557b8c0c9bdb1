/*
 * Serializable button data: the action is kept as raw JSON, alongside its text and colors.
 */
package com.calteria.obvetec.data

import com.google.gson.JsonObject
import java.io.Serializable

data class ObveTecButton(
    val action: JsonObject,
    val color: String,
    val text: String,
    val backgroundColor: String?
) : Serializable
