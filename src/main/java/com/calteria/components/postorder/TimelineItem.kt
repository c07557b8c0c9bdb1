/*
 * One timeline step whose status is always non-null, with optional info and a timer that defaults
 * to null.
 */
package com.calteria.components.postorder

import com.calteria.pojo.BaseItem
import com.calteria.pojo.TimelineInfo

data class TimelineItem(val title: String?, val subTitle: String?, val status: String,
                        val info: TimelineInfo?, val timer: TimerData? = null) : BaseItem()
