/*
 * Adds a nullable Task payload to whatever BaseResponse already defines.
 */
package com.calteria.pojo

import com.calteria.responsenetwork.Task

data class EnableSupportResponse(
    val data: Task?,
) : BaseResponse()
