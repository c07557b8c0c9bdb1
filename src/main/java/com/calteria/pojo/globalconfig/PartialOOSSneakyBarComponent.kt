/*
 * Holds span text with a tooltip duration and an optional background colour and icon.
 */
package com.calteria.pojo.globalconfig

import com.calteria.pojo.SpanText

data class PartialOOSSneakyBarComponent(
        val text : SpanText,
        val toolTipDuration: Int,
        val bgColor : String?,
        val icon : String?)
