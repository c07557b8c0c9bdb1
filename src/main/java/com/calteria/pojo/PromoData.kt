/*
 * Holds promotion fields, all nullable and defaulting to null; only imgUrl can change after
 * construction.
 */
package com.calteria.pojo

import java.io.Serializable

data class PromoData(
    val action: String? = null,
    val tag: String? = null,
    val subTag: String? = null,
    val data: CreateTaskData? = null,
    val promoId: String? = null,
    val type: String? = null,
    var imgUrl: String? = null
) : Serializable
