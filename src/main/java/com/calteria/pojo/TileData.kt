/*
 * Describes one tile through its display properties, action, disabled flag, theme and task data;
 * every property has a default, so it can be built with no arguments.
 */
package com.calteria.pojo

import com.calteria.pojo.createtask.DisplayProperties
import java.io.Serializable

data class TileData(

    val displayProperties: DisplayProperties? = null,

    val action: String? = null,

    val disable: Boolean = false,

    val tileTheme: TileTheme? = null,

    val data: CreateTaskData? = null

) : Serializable
