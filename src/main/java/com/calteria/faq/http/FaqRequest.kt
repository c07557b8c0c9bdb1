/*
 * Request body with user and task ids and optional free-form metadata.
 */
package com.calteria.faq.http

data class FaqRequest(val userId: String, val taskId: String, val meta: Map<String, Any>?)
