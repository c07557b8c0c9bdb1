/*
 * Converts ProductListHeader to and from JSON using twelve keys equal to the property names.
 * Nested types such as rich text, buttons, background, header type, media and theme go through
 * per-field adapters from Moshi, while the integer and the two string fields are read and written
 * directly. fromJson accepts any key order and skips unknown keys. It then requires type, media
 * and toolbarTitle and reports every one of them that is absent or null in a single
 * JsonDataException. toJson writes every key in a fixed order, including the nullable ones.
 */
package `in`.calteria.productlist.data

import com.calteria.pojo.Media
import com.calteria.pojo.sku.CalteriaRichText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.customPage.data.Theme
import `in`.calteria.home.http.BackgroundStruct
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiProductListHeaderJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<ProductListHeader>("KotshiJsonAdapter(ProductListHeader)") {

  /**
   * title, subTitle and description each get their own CalteriaRichText adapter, tagged with the
   * field name that Moshi puts in its error messages.
   */
  private val titleAdapter: JsonAdapter<CalteriaRichText> =
        moshi.adapter(CalteriaRichText::class.java, setOf(), "title")

  private val subTitleAdapter: JsonAdapter<CalteriaRichText> =
        moshi.adapter(CalteriaRichText::class.java, setOf(), "subTitle")

  private val descriptionAdapter: JsonAdapter<CalteriaRichText> =
        moshi.adapter(CalteriaRichText::class.java, setOf(), "description")

  private val buttonsAdapter: JsonAdapter<HeaderActionButtons> =
        moshi.adapter(HeaderActionButtons::class.java, setOf(), "buttons")

  private val backgroundAdapter: JsonAdapter<BackgroundStruct> =
        moshi.adapter(BackgroundStruct::class.java, setOf(), "background")

  /**
   * type is parsed through the ProductListHeaderType adapter from Moshi, so that adapter decides
   * which JSON values are accepted.
   */
  private val typeAdapter: JsonAdapter<ProductListHeaderType> =
        moshi.adapter(ProductListHeaderType::class.java, setOf(), "type")

  private val backButtonConfigAdapter: JsonAdapter<BackGroundForeGroundConfig> =
        moshi.adapter(BackGroundForeGroundConfig::class.java, setOf(), "backButtonConfig")

  private val mediaAdapter: JsonAdapter<Media> =
        moshi.adapter(Media::class.java, setOf(), "media")

  private val statusBarThemeAdapter: JsonAdapter<Theme> =
        moshi.adapter(Theme::class.java, setOf(), "statusBarTheme")

  /**
   * The position in this list is the index that selectName returns, for example 6 is
   * viewPortHeightPercentage, 10 is toolbarTitle and 11 is brandIconImage. Keep this list in step
   * with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subTitle", "description",
      "buttons", "background", "type", "viewPortHeightPercentage", "backButtonConfig", "media",
      "statusBarTheme", "toolbarTitle", "brandIconImage")

  override fun fromJson(reader: JsonReader): ProductListHeader? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // This stays null unless a required field is missing, so a non-null value after the loop
        // means the read fails.
        var missingProperty: StringBuilder? = null
    var title: CalteriaRichText? = null
    var subTitle: CalteriaRichText? = null
    var description: CalteriaRichText? = null
    var buttons: HeaderActionButtons? = null
    var background: BackgroundStruct? = null
    var type: ProductListHeaderType? = null
    var viewPortHeightPercentage: Int? = null
    var backButtonConfig: BackGroundForeGroundConfig? = null
    var media: Media? = null
    var statusBarTheme: Theme? = null
    var toolbarTitle: String? = null
    var brandIconImage: String? = null
   
    while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 ->title = titleAdapter.fromJson(reader)
            1 ->subTitle = subTitleAdapter.fromJson(reader)
            2 ->description = descriptionAdapter.fromJson(reader)
            3 ->buttons = buttonsAdapter.fromJson(reader)
            4 ->background = backgroundAdapter.fromJson(reader)
            5 ->type = typeAdapter.fromJson(reader)
            // An explicit null leaves the field null. nextInt also parses a numeric string such as
            // "50", and throws if the value cannot be represented exactly as an int, for example
            // 50.5.
            6 ->if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                viewPortHeightPercentage = reader.nextInt()
            }
            7 ->backButtonConfig = backButtonConfigAdapter.fromJson(reader)
            8 ->media = mediaAdapter.fromJson(reader)
            9 ->statusBarTheme = statusBarThemeAdapter.fromJson(reader)
            // A null toolbarTitle is skipped here but then reported as missing after the loop,
            // because the field is required.
            10 ->if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                toolbarTitle = reader.nextString()
            }
            // brandIconImage is optional, so a null or absent value simply leaves it null.
            11 ->if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue()
            } else {
                brandIconImage = reader.nextString()
            }
             -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
            }
            }
        }
        reader.endObject()
        // Collect every required property that was absent or null.
        if (type == null) {
            missingProperty = missingProperty.appendNullableError("type")
        }
       if (media == null) {
            missingProperty = missingProperty.appendNullableError("media")
        }
       if (toolbarTitle == null) {
            missingProperty = missingProperty.appendNullableError("toolbarTitle")
        }
        if (missingProperty != null) {
            throw JsonDataException("$missingProperty (at path ${reader.path})")
        }
            // The !! operators on type, media and toolbarTitle are guaranteed by the check above.
            return ProductListHeader(title, subTitle, description, buttons, background, type!!,
        viewPortHeightPercentage, backButtonConfig, media!!, statusBarTheme, toolbarTitle!!,
        brandIconImage)
    }

    override fun toJson(writer: JsonWriter, value: ProductListHeader?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
    writer.name("title")
        titleAdapter.toJson(writer, value.title)
    
    writer.name("subTitle")
        subTitleAdapter.toJson(writer, value.subTitle)
    
    writer.name("description")
        descriptionAdapter.toJson(writer, value.description)
    
    writer.name("buttons")
        buttonsAdapter.toJson(writer, value.buttons)
    
    writer.name("background")
        backgroundAdapter.toJson(writer, value.background)
    
    writer.name("type")
        typeAdapter.toJson(writer, value.type)
    
    writer.name("viewPortHeightPercentage")
        // JsonWriter.value accepts a nullable Number, so a null viewPortHeightPercentage is
        // written as a JSON null instead of the key being dropped.
        writer.value(value.viewPortHeightPercentage)
    writer.name("backButtonConfig")
        backButtonConfigAdapter.toJson(writer, value.backButtonConfig)
    
    writer.name("media")
        mediaAdapter.toJson(writer, value.media)
    
    writer.name("statusBarTheme")
        statusBarThemeAdapter.toJson(writer, value.statusBarTheme)
    
    writer.name("toolbarTitle")
        // toolbarTitle is non-null after a successful read, while brandIconImage may be null, in
        // which case value writes a JSON null.
        writer.value(value.toolbarTitle)
    writer.name("brandIconImage")
        writer.value(value.brandIconImage)
        writer.endObject()
    }
}
