/*
 * Wraps a single nullable android flag, false by default.
 */
package com.calteria.pojo.userconfig

data class VariantSelectorBSV1Flag(val android: Boolean? = false)
