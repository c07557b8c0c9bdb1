/*
 * Groups the Android tamper-check certificates with an algo_key string, renamed for Gson.
 */
package com.calteria.pojo.globalconfig

import com.google.gson.annotations.SerializedName

data class AppAndroidKeys(@SerializedName("apk_tamper_check") val androidApkTamperCheck: AppAndroidApkTamperCheck,
    @SerializedName("algo_key") val algoKey: String)
