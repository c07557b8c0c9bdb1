/*
 * Converts AccountDeletionResponse to and from JSON, writing code and error directly as strings
 * and delegating data to the AccountDeletionData adapter obtained from Moshi. fromJson reads keys
 * in any order, skips unknown ones and requires only code. A missing code raises a
 * JsonDataException carrying the reader's path.
 */
package `in`.calteria.profile.accountDeletionPage.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAccountDeletionResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AccountDeletionResponse>("KotshiJsonAdapter(AccountDeletionResponse)") {

    private val dataAdapter: JsonAdapter<AccountDeletionData?> = moshi.adapter(AccountDeletionData::class.java, emptySet(), "data")

    /**
     * The index positions here must match the 0, 1 and 2 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "data", "error")

    override fun toJson(writer: JsonWriter, response: AccountDeletionResponse?) {
        writer.apply {
            if (response == null) {
                nullValue()
                return
            }
            beginObject()
            name("code")
            value(response.code)
            name("data")
            dataAdapter.toJson(writer, response.data)
            name("error")
            // value takes a nullable String, so a null error is passed to the writer's null
            // handling rather than failing.
            value(response.error)
            endObject()
        }
    }

    override fun fromJson(reader: JsonReader): AccountDeletionResponse? {
        var code: String? = null
        var data: AccountDeletionData? = null
        var error: String? = null
        reader.apply {
            if (peek() == JsonReader.Token.NULL) return nextNull()
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    // A JSON null is skipped and leaves the previous value in place
                    0 -> if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        code = nextString()
                    }
                    // Unlike code and error, data is assigned whatever the nested adapter returns,
                    // with no null check of its own.
                    1 -> data = dataAdapter.fromJson(reader)
                    // error follows the same rule as code, and nextString throws if the value is
                    // neither a string nor a number.
                    2 -> if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        error = nextString()
                    }
                }
            }
            endObject()
            var exception: StringBuilder? = null
            // Only code is required; data and error may be absent and stay null in the result.
            if (code == null) exception = exception.appendNullableError("code")
            if (exception != null) {
                exception.append(" (at path ").append(path).append(')')
                throw JsonDataException(exception.toString())
            }
            return AccountDeletionResponse(
                code!!,
                data,
                error
            )
        }
    }
}
