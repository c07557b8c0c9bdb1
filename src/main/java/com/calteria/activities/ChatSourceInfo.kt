package com.calteria.activities

import java.io.Serializable

/**
 * Where a support chat was opened from, sent with the chat's analytics. Every field may be null;
 * a non-null taskId overrides the chat's task id.
 */
data class ChatSourceInfo(
    val taskId: String? = null,
    val partnerId: String? = null,
    val tag: String? = null,
    val subTag: String? = null,
    val funnelId: String? = null,
    val source: String? = null
) : Serializable
