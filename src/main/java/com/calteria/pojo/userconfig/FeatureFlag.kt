/*
 * Holds one non-null Android switch that defaults to false.
 */
package com.calteria.pojo.userconfig

data class FeatureFlag(val android: Boolean = false)
