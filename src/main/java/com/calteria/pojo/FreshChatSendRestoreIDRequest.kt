/*
 * Request body holding a single non-null restore_id string.
 */
package com.calteria.pojo

data class FreshChatSendRestoreIDRequest(
    val restore_id: String
)
