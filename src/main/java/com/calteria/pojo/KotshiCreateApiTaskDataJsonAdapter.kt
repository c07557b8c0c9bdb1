/*
 * Converts CreateApiTaskData to and from a JSON object with Moshi. toJson writes every property
 * under a fixed key and hands lists and nested objects to adapters that the Moshi instance
 * supplies at construction. fromJson matches each key by its position in the options table and
 * stores the value in a local holder. It then checks ten required fields and throws one
 * JsonDataException that names every missing one. Otherwise it builds the object, and applies four
 * trailing properties through copy only when their key appeared in the input.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * moshi json adapter for model class CreateApiTaskData
 */
class KotshiCreateApiTaskDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<CreateApiTaskData>("KotshiJsonAdapter(CreateApiTaskData)") {

  /**
   * Each nested adapter is looked up once per adapter instance and reused on every call; the third
   * argument is the field name Moshi uses when it reports a failed lookup.
   */
  private val selectedCategoriesAdapter: JsonAdapter<List<String>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "selectedCategories"
  )

  private val suppConvAdapter: JsonAdapter<ConvData> = moshi.adapter(
      ConvData::class.java, emptySet(),
      "suppConv"
  )

  private val usrPartConvAdapter: JsonAdapter<ConvData> = moshi.adapter(
      ConvData::class.java, emptySet(),
      "usrPartConv"
  )

  private val cardStructureAdapter: JsonAdapter<CardStructure> = moshi.adapter(
      CardStructure::class.java, emptySet(),
      "cardStructure"
  )

  private val timeTrackerAdapter: JsonAdapter<TimeTrackerBackFill> = moshi.adapter(
      TimeTrackerBackFill::class.java, emptySet(),
      "timeTracker"
  )

  /**
   * The declared type is a nullable list, so both reading and writing may pass null through this
   * adapter for the address property.
   */
  private val addressAdapter: JsonAdapter<List<Addresses>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Addresses::class.java), emptySet(),
      "address"
  )

  override fun toJson(
    writer: JsonWriter,
    value: CreateApiTaskData?
  ): Unit {

    // A null object is written as a JSON null rather than an empty object.
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    // Nullable scalars such as userEstimatedValue go straight to writer.value, so a null writes a
    // JSON null, and the writer's serializeNulls setting decides whether the key is kept.
    writer.name("userEstimatedValue")
        .value(value.userEstimatedValue)
    writer.name("tag")
        .value(value.tag)
    writer.name("subTag")
        .value(value.subTag)
    writer.name("id")
        .value(value.id)
    writer.name("icon")
        .value(value.icon)
    writer.name("orderTitle")
        .value(value.orderTitle)
    writer.name("basePath")
        .value(value.basePath)
    writer.name("convid")
        .value(value.convid)
    writer.name("is_repeat_task")
        .value(value.is_repeat_task)
    // name() returns the same writer, so let hands it to the nested adapter, which writes the
    // value for the key just named.
    writer.name("selectedCategories")
        .let { selectedCategoriesAdapter.toJson(it, value.selectedCategories) }
    writer.name("state")
        .value(value.state)
    writer.name("createdOn")
        .value(value.createdOn)
    writer.name("suppConv")
        .let { suppConvAdapter.toJson(it, value.suppConv) }
    writer.name("usrPartConv")
        .let { usrPartConvAdapter.toJson(it, value.usrPartConv) }
    writer.name("cardStructure")
        .let { cardStructureAdapter.toJson(it, value.cardStructure) }
    writer.name("timeTracker")
        .let { timeTrackerAdapter.toJson(it, value.timeTracker) }
    writer.name("isDeleteOlderTask")
        .value(value.isDeleteOlderTask)
    writer.name("olderTaskId")
        .value(value.olderTaskId)
    writer.name("loc_id")
        .value(value.loc_id)
    writer.name("address")
        .let { addressAdapter.toJson(it, value.address) }
    writer.name("canReorder")
        .value(value.canReorder)
    writer.name("user_credit_score")
        .value(value.user_credit_score)
    writer.name("city_id")
        .value(value.city_id)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): CreateApiTaskData? {
    // A top-level JSON null is consumed and returned as a null result.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    // error stays null until the first required field is found missing, and then collects every
    // missing name so one exception reports them all.
    var error: StringBuilder? = null
    var _userEstimatedValue: Double? = null
    var _tag: String? = null
    var _subTag: String? = null
    var _id: String? = null
    var _icon: String? = null
    var _orderTitle: String? = null
    var _basePath: String? = null
    var _convid: String? = null
    var _is_repeat_task: Boolean? = null
    var _selectedCategories: List<String>? = null
    var _state: String? = null
    var _createdOn: Long? = null
    var _suppConv: ConvData? = null
    var _usrPartConv: ConvData? = null
    var _cardStructure: CardStructure? = null
    var _timeTracker: TimeTrackerBackFill? = null
    var _isDeleteOlderTask: Boolean? = null
    var _olderTaskId: String? = null
    var _loc_id: String? = null
    var _address: List<Addresses>? = null
    // These flags record whether a key was present at all, because null in the holder cannot tell
    // an absent key from one whose value came back null.
    var _isSet__address: Boolean = false
    var _canReorder: Boolean? = null
    var _isSet__canReorder: Boolean = false
    var _user_credit_score: Double? = null
    var _isSet__user_credit_score: Boolean = false
    var _city_id: String? = null
    var _isSet__city_id: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {

      // a JSON null is skipped and leaves the value read so far
      when (reader.selectName(options)) {
        // With duplicate keys the last non-null value wins, for example "tag":"a" then "tag":null
        // leaves _tag as "a", while "tag":"a" then "tag":"b" gives "b".
        0 -> _userEstimatedValue =
            if (reader.peek() != JsonReader.Token.NULL) reader.nextDouble() else { reader.skipValue(); _userEstimatedValue }
        1 -> _tag = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else
            { reader.skipValue(); _tag }
        2 -> _subTag = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else
            { reader.skipValue(); _subTag }
        3 -> _id = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else
            { reader.skipValue(); _id }
        4 -> _icon = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else
            { reader.skipValue(); _icon }
        5 -> _orderTitle = if (reader.peek() != JsonReader.Token.NULL) reader.nextString()
        else
          { reader.skipValue(); _orderTitle }
        6 -> _basePath = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else
            { reader.skipValue(); _basePath }
        7 -> _convid = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else
            { reader.skipValue(); _convid }
        8 -> _is_repeat_task =
            if (reader.peek() != JsonReader.Token.NULL) reader.nextBoolean() else
              { reader.skipValue(); _is_repeat_task }
        // Nested-adapter fields do not use the peek guard, so a JSON null is handled by that
        // adapter and its result overwrites any earlier value.
        9 -> _selectedCategories = selectedCategoriesAdapter.fromJson(reader)
        10 -> _state = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else
            { reader.skipValue(); _state }
        11 -> _createdOn =
            if (reader.peek() != JsonReader.Token.NULL) reader.nextLong() else { reader.skipValue(); _createdOn }
        12 -> _suppConv = suppConvAdapter.fromJson(reader)
        13 -> _usrPartConv = usrPartConvAdapter.fromJson(reader)
        14 -> _cardStructure = cardStructureAdapter.fromJson(reader)
        15 -> _timeTracker = timeTrackerAdapter.fromJson(reader)
        16 -> _isDeleteOlderTask =
            if (reader.peek() != JsonReader.Token.NULL) reader.nextBoolean() else
              { reader.skipValue(); _isDeleteOlderTask }
        17 -> _olderTaskId = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else
          { reader.skipValue(); _olderTaskId }
        18 -> _loc_id =
            if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else { reader.skipValue(); _loc_id }
        19 -> {
          // The flag is set even when the list adapter returns null, so an explicit "address":null
          // replaces the property's default with null in the copy below.
          _address = addressAdapter.fromJson(reader)
          _isSet__address = true
        }
        20 -> {
          // {"canReorder":null} skips the value, leaves _canReorder null and still sets the flag,
          // so the copy writes null over the default value.
          _canReorder =
              if (reader.peek() != JsonReader.Token.NULL) reader.nextBoolean() else { reader.skipValue(); _canReorder }
          _isSet__canReorder = true
        }
        21 -> {
          _user_credit_score = if (reader.peek() != JsonReader.Token.NULL) reader.nextDouble() else
            { reader.skipValue(); _user_credit_score }
          _isSet__user_credit_score = true
        }
        22 -> {
          _city_id = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else
            { reader.skipValue(); _city_id }
          _isSet__city_id = true
        }
        -1 -> {
          // selectName consumes the name only when it matches, so an unknown key needs skipName
          // before its value can be skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    // The object is closed before validation, so the path in any exception points past the whole
    // object.
    reader.endObject()
    // A missing key and a key whose value was JSON null both leave the holder null, so both fail
    // here. For example, input that lacks id and icon gets both names appended to error.
    if (_tag == null) {
      error = error.appendNullableError("tag")
    }
    if (_subTag == null) {
      error = error.appendNullableError("subTag")
    }
    if (_id == null) {
      error = error.appendNullableError("id")
    }
    if (_icon == null) {
      error = error.appendNullableError("icon")
    }
    if (_orderTitle == null) {
      error = error.appendNullableError("orderTitle")
    }
    if (_basePath == null) {
      error = error.appendNullableError("basePath")
    }
    if (_convid == null) {
      error = error.appendNullableError("convid")
    }
    if (_is_repeat_task == null) {
      error = error.appendNullableError("is_repeat_task")
    }
    if (_selectedCategories == null) {
      error = error.appendNullableError("selectedCategories")
    }
    if (_createdOn == null) {
      error = error.appendNullableError("createdOn")
    }
    // Exactly the ten fields checked above are required, so the exception carries every missing
    // name together with the reader's current path.
    if (error != null) {
      throw JsonDataException("${error.toString()} (at path ${reader.getPath()})")
    } else {
      // Each !! here covers a field that was checked non-null above, so none of these can throw.
      // userEstimatedValue, state and the nested-object fields may stay null.
      val _result = CreateApiTaskData(
          userEstimatedValue = _userEstimatedValue,
          tag = _tag!!,
          subTag = _subTag!!,
          id = _id!!,
          icon = _icon!!,
          orderTitle = _orderTitle!!,
          basePath = _basePath!!,
          convid = _convid!!,
          is_repeat_task = _is_repeat_task!!,
          selectedCategories = _selectedCategories!!,
          state = _state,
          createdOn = _createdOn!!,
          suppConv = _suppConv,
          usrPartConv = _usrPartConv,
          cardStructure = _cardStructure,
          timeTracker = _timeTracker,
          isDeleteOlderTask = _isDeleteOlderTask,
          olderTaskId = _olderTaskId,
          loc_id = _loc_id
      )

      // If none of the four trailing keys appeared, the constructed instance is returned as is,
      // with the defaults for address, canReorder, user_credit_score and city_id.
      return if (_isSet__address ||
          _isSet__canReorder ||
          _isSet__user_credit_score ||
          _isSet__city_id) {

        // Each flagged property takes the value that was read, and the rest keep _result's value.
        // For example, {"city_id":"7", ...} changes only city_id.
        _result.copy(
            address = if (_isSet__address) _address else _result.address,                  // nullable value
            canReorder = if (_isSet__canReorder) _canReorder else _result.canReorder,
            user_credit_score = if (_isSet__user_credit_score) _user_credit_score else _result.user_credit_score,
            city_id = if (_isSet__city_id) _city_id else _result.city_id
        )

      } else {

        _result
      }
    }
  }

  companion object {

    /**
     * Positions in this table are the indices matched in fromJson, so reordering or inserting a
     * name shifts every case after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "userEstimatedValue", "tag", "subTag", "id", "icon", "orderTitle", "basePath",
        "convid", "is_repeat_task",
        "selectedCategories", "state", "createdOn", "suppConv", "usrPartConv", "cardStructure",
        "timeTracker",
        "isDeleteOlderTask", "olderTaskId", "loc_id", "address", "canReorder", "user_credit_score",
        "city_id"
    )
  }
}
