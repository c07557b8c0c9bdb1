/*
 * Holds a created task and its participants; both may be null.
 */
package com.calteria.pojo

import java.io.Serializable

data class CreateTaskRes(
    val task: CreateApiTaskData?,
    val participants: List<Participant>?
) : Serializable
