/*
 * Holds one custom store entry's texts, action, nullable icon, type fields and Meta; visibilityIdx
 * defaults to null.
 */
package com.calteria.storelisting.http

import com.calteria.pojo.Meta
import java.io.Serializable

data class CustomStore(
    val text: String,
    val subtitle: String,
    val action: String,
    val icon: String?,
    val btnText:String,
    val locationType: String,
    val type: String,
    val meta: Meta,
    val visibilityIdx: Int? = null
) : Serializable
