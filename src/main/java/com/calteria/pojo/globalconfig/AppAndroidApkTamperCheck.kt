/*
 * Holds two certificate strings whose property names double as JSON keys.
 */
package com.calteria.pojo.globalconfig

data class AppAndroidApkTamperCheck(
    val prod_cert: String, val debug_cert: String
)
