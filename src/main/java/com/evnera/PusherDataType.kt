package com.evnera

/**
 * The kind of a pusher event, read by Gson from the event's "type" name. TASK_DATA_SYNC,
 * NEW_TASK and TASK_PROPERTY are the deprecated kinds (see PusherData.isDeprecated).
 */
enum class PusherDataType {
  TASK_DATA_SYNC,
  NEW_TASK,
  TASK_PROPERTY,
  PARTNER_LOCATION_UPDATE
}
