/*
 * Open base whose version Gson fills from lastUpdated, checksum or version keys, and defaults to
 * -1.
 */
package com.calteria.pojo

import com.google.gson.annotations.SerializedName

open class VersionalData(
    @SerializedName(value = "lastUpdated", alternate = ["checksum", "version"])
    var version: Long = -1
)
