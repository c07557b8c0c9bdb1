/*
 * Carries a single required task id string and no other request fields.
 */
package com.calteria.pojo

data class EnableSupportRequest(
    val taskId: String,
)
