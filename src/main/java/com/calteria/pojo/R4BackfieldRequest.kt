/*
 * Wraps one required taskId; unlike the neighbouring models, it does not implement Serializable.
 */
package com.calteria.pojo

data class R4BackfieldRequest(val taskId: String)
