/*
 * Wraps a PusherData value in a holder whose data can be replaced after construction.
 */
package `in`.calteria.sync

import com.evnera.PusherData

data class SyncData(var data: PusherData)
