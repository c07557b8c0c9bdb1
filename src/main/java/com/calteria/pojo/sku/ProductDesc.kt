/*
 * Holds an optional title and detail lines; clone uses Object.clone, a shallow copy that shares
 * the details list.
 */
package com.calteria.pojo.sku

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ProductDesc(var details:List<String>?=null,var title:String?=null) : Serializable, Cloneable {
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }
}
