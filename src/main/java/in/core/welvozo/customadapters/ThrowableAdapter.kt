/*
 * A Moshi adapter that stores a Throwable as its toString text and rebuilds a plain Throwable from
 * that text.
 */
package `in`.core.welvozo.customadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object ThrowableAdapter {

    @ToJson
    fun toJson(t: Throwable?): String {
        // A null throwable becomes the string "null".
        return t.toString()
    }

    @FromJson
    fun fromJson(string: String): Throwable {
        // The original exception class is lost, and the text, including any class name, becomes
        // the message.
        return Throwable(string)
    }
}
