/*
 * Groups timeline entries; list is a var, so it can be reassigned, and expanded may be null.
 */
package com.calteria.components.postorder

import com.calteria.pojo.BaseItem

data class Timeline(var list: List<BaseItem>, val expanded: Boolean?) : BaseItem()
