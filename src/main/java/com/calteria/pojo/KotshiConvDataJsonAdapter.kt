/*
 * Converts ConvData, an object with 14 keys, to and from JSON. The nested header and
 * editableDisplayText objects are delegated to adapters that the Moshi instance supplies in the
 * constructor. Keys are handled by null in three ways. Most use an is-set flag that is set even
 * for JSON null, so an explicit null overrides the default. editable and showChat are flagged only
 * for non-null values, so a null keeps the default. base_path and convId treat null the same as
 * absent. The result is built from base_path, and then each key that was present is copied over
 * the defaults.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiConvDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ConvData>("KotshiJsonAdapter(ConvData)") {
  /**
   * Both nested adapters are looked up once per instance, using no qualifier annotations and the
   * field name. Their nullable type lets a JSON null pass through as a null value.
   */
  private val headerAdapter: JsonAdapter<ChatHeader?> = moshi.adapter(ChatHeader::class.java, kotlin.collections.emptySet(), "header")
  private val editableDisplayTextAdapter: JsonAdapter<ChatDisableData?> = moshi.adapter(ChatDisableData::class.java, kotlin.collections.emptySet(), "editableDisplayText")
  /**
   * The when branches in fromJson are keyed to these indices, 0 for base_path up to 13 for
   * containsMessage, so any insertion or reordering here must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "base_path"
      , "last_updated"
      , "mid"
      , "containers"
      , "isManualFlow"
      , "forceShow"
      , "editable"
      , "showChat"
      , "forceOpen"
      , "convId"
      , "header"
      , "editableDisplayText"
      , "unreadCount"
      , "containsMessage"
  )

  override fun toJson(writer: JsonWriter, value: ConvData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("base_path")
    writer.value(value.base_path)
    writer.name("last_updated")
    writer.value(value.last_updated)
    writer.name("mid")
    writer.value(value.mid)
    writer.name("containers")
    writer.value(value.containers)
    writer.name("isManualFlow")
    writer.value(value.isManualFlow)
    writer.name("forceShow")
    writer.value(value.forceShow)
    writer.name("editable")
    writer.value(value.editable)
    writer.name("showChat")
    writer.value(value.showChat)
    writer.name("forceOpen")
    writer.value(value.forceOpen)
    writer.name("convId")
    writer.value(value.convId)
    writer.name("header")
    // value.header is passed unchanged, null included, so the nested adapter decides how a missing
    // header is written.
    headerAdapter.toJson(writer, value.header)
    writer.name("editableDisplayText")
    editableDisplayTextAdapter.toJson(writer, value.editableDisplayText)
    writer.name("unreadCount")
    writer.value(value.unreadCount)
    writer.name("containsMessage")
    writer.value(value.containsMessage)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ConvData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<ConvData>()
    // There is no is-set flag here: base_path goes straight into the constructor, so absent and
    // null both give null.
    var base_path_value: String? = null
    var last_updated_isSet = false
    var last_updated_value: Long? = null
    var mid_isSet = false
    var mid_value: String? = null
    var containers_isSet = false
    var containers_value: String? = null
    var isManualFlow_isSet = false
    var isManualFlow_value: Boolean? = null
    var forceShow_isSet = false
    var forceShow_value: Boolean? = null
    var editable_isSet = false
    // These hold non-null placeholders of false, which are read only when the matching flag is
    // true, so the placeholder itself never reaches the result.
    var editable_value: Boolean = false
    var showChat_isSet = false
    var showChat_value: Boolean = false
    var forceOpen_isSet = false
    var forceOpen_value: Boolean? = null
    var convId_value: String? = null
    var header_isSet = false
    var header_value: ChatHeader? = null
    var editableDisplayText_isSet = false
    var editableDisplayText_value: ChatDisableData? = null
    var unreadCount_isSet = false
    var unreadCount_value: Int? = null
    var containsMessage_isSet = false
    var containsMessage_value: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            base_path_value = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            // nextLong throws JsonDataException for a value such as 1.5 that cannot be read
            // exactly as a long.
            last_updated_value = reader.nextLong()
          }
          last_updated_isSet = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            mid_value = reader.nextString()
          }
          mid_isSet = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            containers_value = reader.nextString()
          }
          containers_isSet = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            isManualFlow_value = reader.nextBoolean()
          }
          isManualFlow_isSet = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            forceShow_value = reader.nextBoolean()
          }
          forceShow_isSet = true
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            editable_value = reader.nextBoolean()
            // Unlike most keys, the flag is set only inside the else branch, so {"editable": null}
            // leaves result.editable at its default instead of writing null into it.
            editable_isSet = true
          }
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            showChat_value = reader.nextBoolean()
            showChat_isSet = true
          }
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            forceOpen_value = reader.nextBoolean()
          }
          forceOpen_isSet = true
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            convId_value = reader.nextString()
          }
        }
        10 -> {
          // There is no peek for null: the nested adapter consumes the whole value, including a
          // JSON null, and the flag is set either way, so an explicit null replaces the default
          // header.
          header_value = headerAdapter.fromJson(reader)
          header_isSet = true
        }
        11 -> {
          editableDisplayText_value = editableDisplayTextAdapter.fromJson(reader)
          editableDisplayText_isSet = true
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            // nextInt throws JsonDataException when the number is not exactly an int, for example
            // 2.5 or 3000000000.
            unreadCount_value = reader.nextInt()
          }
          unreadCount_isSet = true
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            containsMessage_value = reader.nextBoolean()
          }
          containsMessage_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only base_path is a constructor argument; every other field starts at its constructor
    // default and is replaced by copy when its key appeared.
    val result = ConvData(
        base_path = base_path_value)
    // For example, {"mid": null, "showChat": null} produces mid = null but keeps the default
    // showChat, because showChat_isSet stays false.
    return result.copy(
        last_updated = (if (last_updated_isSet) last_updated_value else result.last_updated),
        mid = (if (mid_isSet) mid_value else result.mid),
        containers = (if (containers_isSet) containers_value else result.containers),
        isManualFlow = (if (isManualFlow_isSet) isManualFlow_value else result.isManualFlow),
        forceShow = (if (forceShow_isSet) forceShow_value else result.forceShow),
        editable = (if (editable_isSet) editable_value else result.editable),
        showChat = (if (showChat_isSet) showChat_value else result.showChat),
        forceOpen = (if (forceOpen_isSet) forceOpen_value else result.forceOpen),
        convId = (convId_value ?: result.convId),
        header = (if (header_isSet) header_value else result.header),
        editableDisplayText = (if (editableDisplayText_isSet) editableDisplayText_value else result.editableDisplayText),
        unreadCount = (if (unreadCount_isSet) unreadCount_value else result.unreadCount),
        containsMessage = (if (containsMessage_isSet) containsMessage_value else result.containsMessage)
    )
  }
}
