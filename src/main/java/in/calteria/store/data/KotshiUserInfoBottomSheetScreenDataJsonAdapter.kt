/*
 * Converts UserInfoBottomSheetScreenData to and from JSON with the keys title, subtitle and
 * widgets, each handled by an adapter from Moshi: two for SpanText and one for a list of
 * HomeScreenWidget. All three properties are required. fromJson reads the whole object first, then
 * checks each one and fails with a single JsonDataException naming every property that stayed
 * null, so the constructor never receives a null.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiUserInfoBottomSheetScreenDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<UserInfoBottomSheetScreenData>("KotshiJsonAdapter(UserInfoBottomSheetScreenData)") {
  private val titleAdapter: com.squareup.moshi.JsonAdapter<com.calteria.pojo.SpanText> = moshi.adapter(com.calteria.pojo.SpanText::class.java, emptySet(), "title")

  private val subtitleAdapter: com.squareup.moshi.JsonAdapter<com.calteria.pojo.SpanText> = moshi.adapter(com.calteria.pojo.SpanText::class.java, emptySet(), "subtitle")

  private val widgetsAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.List<`in`.calteria.home.http.HomeScreenWidget>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, `in`.calteria.home.http.HomeScreenWidget::class.java), emptySet(), "widgets")

  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "widgets")

  public override fun fromJson(reader: JsonReader): UserInfoBottomSheetScreenData? {
    if (reader.peek() == JsonReader.Token.NULL) {
        return reader.nextNull<UserInfoBottomSheetScreenData>()
    }
    reader.beginObject()
    var title: com.calteria.pojo.SpanText? = null
    var subtitle: com.calteria.pojo.SpanText? = null
    var widgets: List<`in`.calteria.home.http.HomeScreenWidget>? = null
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            // Whatever titleAdapter returns is stored as is; if that is null, the check after the
            // loop counts title as missing.
            0 -> title = titleAdapter.fromJson(reader)
            1 -> subtitle = subtitleAdapter.fromJson(reader)
            2 -> widgets = widgetsAdapter.fromJson(reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
        }
    }
    reader.endObject()
    // Stays null while every property is present. The first missing name creates the builder and
    // later ones are appended, so one message can list both title and widgets.
    var _missingFieldResult : StringBuilder? = null
    if (title == null) { _missingFieldResult = _missingFieldResult.appendNullableError("title") } 
    if (subtitle == null) { _missingFieldResult = _missingFieldResult.appendNullableError("subtitle") } 
    if (widgets == null) { _missingFieldResult = _missingFieldResult.appendNullableError("widgets") } 
    // reader.path is read after endObject, so the reported path points at the object that lacked
    // the properties.
    if(_missingFieldResult != null) { val result = _missingFieldResult.append(" (at path ").append(reader.path).append(")").toString(); throw com.squareup.moshi.JsonDataException(result) } 
    // These assertions cannot fail: the check above throws before this point whenever any of the
    // three is null.
    return UserInfoBottomSheetScreenData(
        title = title!!, 
        subtitle = subtitle!!, 
        widgets = widgets!!
    )
  }

  /**
   * Each property is written through the same adapter that fromJson uses to read it, so SpanText
   * and widget JSON has the same shape in both directions.
   */
  public override fun toJson(writer: JsonWriter, _value: UserInfoBottomSheetScreenData?): Unit {
    if (_value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, _value.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, _value.subtitle)
    writer.name("widgets")
    widgetsAdapter.toJson(writer, _value.widgets)
    writer.endObject()
  }

}
