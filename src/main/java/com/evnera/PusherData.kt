/*
 * Holds one pushed event with its type, time, raw JSON payload and optional flag and metadata.
 */
package com.evnera

import com.google.gson.JsonElement

data class PusherData(
  val type: PusherDataType,
  val timestamp: Long,
  val payload: JsonElement,
  val notify_event: Boolean = false,
  val event_meta: Map<String, String>? = null
) {
  /**
   * True for exactly three types.
   */
  fun isDeprecated(): Boolean =
    type == PusherDataType.TASK_DATA_SYNC || type == PusherDataType.NEW_TASK || type == PusherDataType.TASK_PROPERTY
}
