/*
 * Wraps a string as an OkHttp ResponseBody, with an optional media type; the JSON variant sets
 * application/json.
 */
package `in`.calteria.util

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

object OkHttpUtil {

    fun getResponseBody(fileStr: String, mediaType: MediaType? = null): ResponseBody {
        // A null media type leaves the body without a content type.
        return fileStr.toResponseBody(mediaType)
    }

    fun getResponseBodyForJson(fileStr: String): ResponseBody {
        return getResponseBody(fileStr, "application/json".toMediaType())
    }
}
