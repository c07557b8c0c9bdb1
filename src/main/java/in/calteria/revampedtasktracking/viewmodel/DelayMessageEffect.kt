/*
 * Effect carrying a DelayMessage, which may be null.
 */
package `in`.calteria.revampedtasktracking.viewmodel

import `in`.calteria.revampedtasktracking.data.remotemodels.DelayMessage

data class DelayMessageEffect(val delayMessage: DelayMessage?) : TaskEffect
