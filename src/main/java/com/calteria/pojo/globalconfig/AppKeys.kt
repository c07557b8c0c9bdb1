/*
 * Combines Pusher settings with the Android and iOS key groups, each mapped by Gson.
 */
package com.calteria.pojo.globalconfig

import com.google.gson.annotations.SerializedName

data class AppKeys(
        @SerializedName("pusher_key") var appPusherKey: String,
        @SerializedName("pusher_cluster") val appPusherClusterKey: String,
        @SerializedName("android") val appAndroidKeys: AppAndroidKeys,
        @SerializedName("ios") val appIOSKeys: AppIOSKeys
)
