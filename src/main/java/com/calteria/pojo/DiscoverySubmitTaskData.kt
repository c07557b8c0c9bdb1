/*
 * Carries discovery screen data set at construction, plus task results assigned afterwards.
 */
package com.calteria.pojo

import com.calteria.pojo.createtask.Estimate
import com.calteria.responsenetwork.Task
import java.io.Serializable

data class DiscoverySubmitTaskData(
    val screenText: AlcoholBlockerData.ScreenText? = null,
    val meta: Meta? = null,
    var screenType: String? = null
) : Serializable {
    /**
     * Body properties are outside the data class equals, hashCode, toString and copy.
     */
    var taskId: String? = null
    var ttl: Long? = null
        private set
    var eventMeta: Map<String, String>? = null
    var participants: List<Participant>? = null
    var estimate: Estimate? = null
    var task: Task? = null
}
