package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import `in`.calteria.di.JsonParserProvider
import `in`.calteria.home.action.HomeScreenAction

/**
 * Reads and writes any HomeScreenAction. The object's "type" picks the action class; a missing or
 * unknown type is read as an UnknownAction. The work is done by the app's HomeScreenAction adapter,
 * so a Moshi that registers this one for HomeScreenAction reads actions the same way the app does.
 */
class HomeScreenActionsTypeAdapter : JsonAdapter<HomeScreenAction>() {

    private val actionAdapter: JsonAdapter<HomeScreenAction>
        get() = JsonParserProvider.moshi.adapter(HomeScreenAction::class.java)

    override fun fromJson(reader: JsonReader): HomeScreenAction? = actionAdapter.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: HomeScreenAction?) {
        actionAdapter.toJson(writer, value)
    }
}
