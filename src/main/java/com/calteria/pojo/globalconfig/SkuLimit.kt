/*
 * Has no annotations, so the JSON keys must match text and textColor exactly.
 */
package com.calteria.pojo.globalconfig

data class SkuLimit(
    val text: String,
    val textColor: String)
