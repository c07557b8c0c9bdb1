/*
 * Converts a UserInfoBannerClickAction to and from a JSON object with Moshi. Reading matches each
 * key against a fixed options list and skips keys not on it. It collects funnelId and data, then
 * reports every missing value in one JsonDataException that ends with the reader path. Writing
 * always puts a fixed "BOTTOMSHEET" type first and hands the data field to an adapter that is
 * taken from the given Moshi at construction.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.store.data.UserInfoBottomSheetScreenData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUserInfoBannerClickActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<UserInfoBannerClickAction>("KotshiJsonAdapter(UserInfoBannerClickAction)") {
    private val dataAdapter: JsonAdapter<UserInfoBottomSheetScreenData>
    /**
     * selectName returns an index into this list, so the when branches 0, 1 and 2 depend on this
     * exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funnelId", "data", "type")

    init {
        this.dataAdapter = moshi.adapter<UserInfoBottomSheetScreenData>(UserInfoBottomSheetScreenData::class.java, emptySet(), "data")
    }

    override fun fromJson(reader: JsonReader): UserInfoBannerClickAction? {
        if (reader.peek() === JsonReader.Token.NULL) {
            return reader.nextNull<UserInfoBannerClickAction>()
        }
        reader.beginObject()
        var funnelId: String? = null
        var data: UserInfoBottomSheetScreenData? = null
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    if (reader.peek() === JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        funnelId = reader.nextString()
                    }
                }
                1 -> {
                    // Whatever dataAdapter returns, including null, is stored as is, and a null
                    // result is reported as missing below.
                    data = dataAdapter.fromJson(reader)
                }
                2 -> {
                    // The type value is read and dropped, because toJson writes a fixed one;
                    // nextString still needs a string or number token here.
                    reader.nextString()
                }
            }
        }
        reader.endObject()
        // Errors accumulate so that an object lacking both funnelId and data gives a single
        // exception naming both.
        var errorBuilder: StringBuilder? = null
        if (funnelId == null) {
            errorBuilder = errorBuilder.appendNullableError("funnelId")
        }
        if (data == null) {
            errorBuilder = errorBuilder.appendNullableError("data")
        }
        if (errorBuilder != null) {
            errorBuilder.append(" (at path ")
            errorBuilder.append(reader.path)
            errorBuilder.append(')')
            throw JsonDataException(errorBuilder.toString())
        } else {
            // Both values are non-null here, because a null in either one would have set
            // errorBuilder.
            return UserInfoBannerClickAction(funnelId!!, data!!)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserInfoBannerClickAction?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("type")
        writer.value("BOTTOMSHEET")
        writer.name("funnelId")
        writer.value(value.funnelId)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
