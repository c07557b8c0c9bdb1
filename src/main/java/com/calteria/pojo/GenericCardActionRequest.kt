/*
 * Request pairing user and task IDs with a Meta that may be null.
 */
package com.calteria.pojo

data class GenericCardActionRequest(val userId: String,
                                    val taskId: String,
                                    val meta: Meta?)
