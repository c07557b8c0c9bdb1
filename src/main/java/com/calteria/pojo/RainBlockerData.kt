/*
 * Groups optional display strings and a Meta, each defaulting to null; implements Serializable.
 */
package com.calteria.pojo

import java.io.Serializable

data class RainBlockerData(
    val icon: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val actionText: String? = null,
    val meta: Meta? = null
) : Serializable
