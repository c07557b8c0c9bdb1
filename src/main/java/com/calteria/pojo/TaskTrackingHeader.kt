/*
 * A serializable title and subtitle pair; both must be non-null strings.
 */
package com.calteria.pojo

import java.io.Serializable

data class TaskTrackingHeader(
    val title: String,
    val subTitle: String
) : Serializable
