package com.calteria.utils

/**
 * Keeps the id of each task's support chat conversation, as the backend returns it when support
 * chat is enabled for the task (see SupportChatHelper), so analytics can name the chat later.
 */
object SupportChatIdHelper {

    private const val KEY_PREFIX = "SUPPORT_CHAT_ID_"

    @JvmStatic
    fun saveSupportChatId(taskId: String, convId: String) {
        AppPreferences.getInstance().putString(KEY_PREFIX + taskId, convId)
    }

    /**
     * Null when the task has no id or no support chat was started for it on this device.
     */
    @JvmStatic
    fun getSupportChatId(taskId: String?): String? {
        if (taskId.isNullOrEmpty()) return null
        return AppPreferences.getInstance().getStringOrNull(KEY_PREFIX + taskId)
    }
}
