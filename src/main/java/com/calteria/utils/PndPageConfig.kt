/*
 * Holds a title and subtitle pair; either may be null.
 */
package com.calteria.utils

data class PndPageConfig(val title: String?, val subtitle: String?)
