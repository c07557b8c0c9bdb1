/*
 * Every field may be null except meta, an untyped map that starts empty.
 */
package com.calteria.pojo

data class TaskCard(
    var url: String? = null,
    var status: String? = null,
    var reason: String? = null,
    var meta: HashMap<Any, Any> = hashMapOf(),
    var fromBlocker: Boolean? = null,
    var type: String? = null
)
