@file:JvmName("DeserializerKt")

package `in`.calteria.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.moshi.JsonReader
import okhttp3.ResponseBody
import java.io.IOException

@Throws(IOException::class)
inline fun <reified A> ResponseBody.deserialize(): A {
    // string() reads and closes the body, so it can be read only once. Generic arguments of A are
    // erased by A::class.java.
    val gson = GsonBuilder().setPrettyPrinting().serializeNulls().create()
    return gson.fromJson(string(), A::class.java)
}


inline fun <reified A> JsonReader.deserialize(gson: Gson): A {
    // nextSource gives the raw JSON of the reader's next value; toString is only its path.
    return gson.fromJson(nextSource().use { it.readUtf8() }, A::class.java)
}
