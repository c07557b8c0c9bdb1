/*
 * Mutable request body pairing a task ID with a resolved-or-not flag.
 */
package com.calteria.pojo

data class FaqFeedbackRequest(var taskId: String, var isResolved: Boolean)
