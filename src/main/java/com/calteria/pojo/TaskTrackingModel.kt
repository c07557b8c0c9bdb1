/*
 * Groups a tracking header, its items, an active flag defaulting to false, and optional map data.
 */
package com.calteria.pojo

import java.io.Serializable

data class TaskTrackingModel(
    val header: TaskTrackingHeader,
    val list: List<BaseItem>,
    val isActiveTask: Boolean = false,
    val mapData: MapDataTimeTracker? = null
) :Serializable
