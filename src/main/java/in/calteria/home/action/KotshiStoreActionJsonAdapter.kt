/*
 * Converts StoreAction to and from a JSON object with Moshi, as a Kotshi NamedJsonAdapter.
 * fromJson reads each of the 21 known keys into a local and rejects the object unless tag, subTag,
 * funnelId, dzid and type are present and non-null. It builds the action from the required values
 * and the first block of optional ones, then uses copy to override the defaulted properties only
 * for keys that actually appeared. The context object goes through a StoreScreenContext adapter
 * obtained from the Moshi instance. toJson writes all 21 keys in table order, with explicit nulls
 * for absent optional values.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.store.data.StoreScreenContext
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStoreActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StoreAction>("KotshiJsonAdapter(StoreAction)") {
  /**
   * Declared with a nullable type argument, so the context local may hold null; the adapter is
   * created once per instance.
   */
  private val contextAdapter: JsonAdapter<StoreScreenContext?> = moshi.adapter(StoreScreenContext::class.java, emptySet(), "context")
  /**
   * A key's index in this table is its branch number in fromJson's when, from tag at 0 to type at
   * 20; a new key needs a matching branch, or the entries and branches must be renumbered
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "tag",
    "subTag",
    "funnelId",
    "dzid",
    "name",
    "address",
    "displayTitle",
    "offerText",
    "skuMetaString",
    "category",
    "queryType",
    "query",
    "context",
    "hasListing", 
    "searchIndex",
    "filterVeg",
    "fromAddMore",
    "isCategoryPage",
    "storeName",
    "categoryType",
    "type")
  
  override fun fromJson(reader: JsonReader): StoreAction? {
    // A top-level JSON null returns a null StoreAction.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<StoreAction>()  
    }
    reader.beginObject()
    // Locals without an _isSet flag go straight into the constructor; locals with one are applied
    // through copy only when their key was seen.
    var tag: String? = null
    
    var subTag: String? = null
    
    var funnelId: String? = null
    
    var dzid: String? = null
    
    var name: String? = null
    
    var address: String? = null
    
    var displayTitle: String? = null
    
    var offerText: String? = null
    
    var skuMetaString: String? = null
    
    var category: String? = null
    var category_isSet: Boolean = false
    var queryType: String? = null
    var queryType_isSet: Boolean = false
    var query: String? = null
    var query_isSet: Boolean = false
    var context: StoreScreenContext? = null
    // hasListing is a non-null Boolean, so its local starts false, but that value is used only if
    // hasListing_isSet becomes true.
    var hasListing: Boolean = false
    var hasListing_isSet: Boolean = false
    var searchIndex: Int? = null
    var searchIndex_isSet: Boolean = false
    var filterVeg: Boolean? = null
    var filterVeg_isSet: Boolean = false
    var fromAddMore: Boolean? = null
    var fromAddMore_isSet: Boolean = false
    var isCategoryPage: Boolean? = null
    var isCategoryPage_isSet: Boolean = false
    var storeName: String? = null
    var storeName_isSet: Boolean = false
    var categoryType: String? = null
    var categoryType_isSet: Boolean = false
    var type: String? = null
    
    
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // For these first fields a JSON null is skipped and the local stays null, which for
            // the four required keys leads to the missing-property error.
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              tag = reader.nextString()
            }
            
        } 1 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              subTag = reader.nextString()
            }
            
        } 2 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              funnelId = reader.nextString()
            }
            
        } 3 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              dzid = reader.nextString()
            }
            
        } 4 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              name = reader.nextString()
            }
            
        } 5 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              address = reader.nextString()
            }
            
        } 6 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              displayTitle = reader.nextString()
            }
            
        } 7 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              offerText = reader.nextString()
            }
            
        } 8 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              skuMetaString = reader.nextString()
            }
            
        } 9 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              category = reader.nextString()
            }
            // The flag is set even when the value was null, so {"category": null} replaces the
            // class default with null rather than keeping it.
            category_isSet = true
        } 10 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              queryType = reader.nextString()
            }
            queryType_isSet = true
        } 11 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              query = reader.nextString()
            }
            query_isSet = true
        } 12 -> {
            // Whatever the context adapter returns, null included, goes to the constructor.
            context = contextAdapter.fromJson(reader)
            
        } 13 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              hasListing = reader.nextBoolean()
              // Unlike the nullable flags, hasListing is marked set only for a real boolean;
              // {"hasListing": null} keeps the default, since null cannot be stored in the
              // non-null property.
              hasListing_isSet = true
            }
        } 14 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              // nextInt rejects fractional or out-of-range numbers with an exception.
              searchIndex = reader.nextInt()
            }
            searchIndex_isSet = true
        } 15 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              filterVeg = reader.nextBoolean()
            }
            filterVeg_isSet = true
        } 16 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              fromAddMore = reader.nextBoolean()
            }
            fromAddMore_isSet = true
        } 17 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              isCategoryPage = reader.nextBoolean()
            }
            isCategoryPage_isSet = true
        } 18 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              storeName = reader.nextString()
            }
            storeName_isSet = true
        } 19 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              categoryType = reader.nextString()
            }
            categoryType_isSet = true
        } 20 -> {
            if (reader.peek() == JsonReader.Token.NULL) {
              reader.skipValue()
            }
            else {
              // type comes last in the table but is required just like tag.
              type = reader.nextString()
            }
            
        }
        -1 -> {
        // Unknown name, skip it.
            reader.skipName()
            // Unknown keys are skipped along with their value, so extra fields in the input are
            // ignored.
            reader.skipValue()
        }
      }
    }
    
    reader.endObject()
    // Each missing required key appends to one builder, so an object lacking both tag and type
    // reports both names in a single JsonDataException instead of stopping at the first.
    var missingPropertiesBuilder: StringBuilder? = null
    if (tag == null) {
          missingPropertiesBuilder = missingPropertiesBuilder.appendNullableError("tag")    
    }
    
    if (subTag == null) {
          missingPropertiesBuilder = missingPropertiesBuilder.appendNullableError("subTag")    
    }
    
    if (funnelId == null) {
          missingPropertiesBuilder = missingPropertiesBuilder.appendNullableError("funnelId")    
    }
    
    if (dzid == null) {
          missingPropertiesBuilder = missingPropertiesBuilder.appendNullableError("dzid")    
    }
    
    
    if (type == null) {
          missingPropertiesBuilder = missingPropertiesBuilder.appendNullableError("type")    
    }
    
    
    if (missingPropertiesBuilder != null) {
      throw JsonDataException(missingPropertiesBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    // All five !! are guarded by the throw above. Only the first nine properties plus context and
    // type are passed here; the rest take StoreAction's own default values, which copy then
    // overrides.
    val result = StoreAction(tag!!, subTag!!, funnelId!!, dzid!!,
    name,
    address,
    displayTitle,
    offerText,
    skuMetaString,
    context = context,
    type = type!!)
    
    // Each field keeps result's default when its key was absent. For example, input with category
    // "x" and no queryType gives category "x" and leaves queryType at whatever the constructor
    // call above produced.
    val __copy = result.copy(
    category = if (category_isSet) {
          category
        }
        else {
          result.category
        },
    queryType = if (queryType_isSet) {
          queryType
        }
        else {
          result.queryType
        },
    query = if (query_isSet) {
          query
        }
        else {
          result.query
        },
    hasListing = if (hasListing_isSet) {
      hasListing
    }
    else {
    result.hasListing
    },
    searchIndex = if (searchIndex_isSet) {
          searchIndex
        }
        else {
          result.searchIndex
        },
    filterVeg = if (filterVeg_isSet) {
          filterVeg
        }
        else {
          result.filterVeg
        },
    fromAddMore = if (fromAddMore_isSet) {
          fromAddMore
        }
        else {
          result.fromAddMore
        },
    isCategoryPage = if (isCategoryPage_isSet) {
          isCategoryPage
        }
        else {
          result.isCategoryPage
        },
    storeName = if (storeName_isSet) {
          storeName
        }
        else {
          result.storeName
        },
    categoryType = if (categoryType_isSet) {
          categoryType
        }
        else {
          result.categoryType
        })
    // The copy is returned, not the first instance, so defaults survive only for keys the input
    // omitted.
    return __copy
  }
  
  /**
   * Writes every key, including those still at default values, so reading this output back sets
   * every _isSet flag and never falls back to a default.
   */
  override fun toJson(writer: JsonWriter, value: StoreAction?) {
    if (value == null) {
      writer.nullValue()
    }
    else {
      writer.beginObject()
      writer.name("tag")
      val tag = value.tag
      writer.value(tag)
      
      writer.name("subTag")
      val subTag = value.subTag
      writer.value(subTag)
      
      writer.name("funnelId")
      val funnelId = value.funnelId
      writer.value(funnelId)
      
      writer.name("dzid")
      val dzid = value.dzid
      writer.value(dzid)
      
      writer.name("name")
      val name = value.name
      writer.value(name)
      
      writer.name("address")
      if (value.address == null) {
        writer.nullValue()
      }
      else {
        val address = value.address
        writer.value(address)
      }
      
      writer.name("displayTitle")
      if (value.displayTitle == null) {
        writer.nullValue()
      }
      else {
        val displayTitle = value.displayTitle
        writer.value(displayTitle)
      }
      
      writer.name("offerText")
      if (value.offerText == null) {
        writer.nullValue()
      }
      else {
        val offerText = value.offerText
        writer.value(offerText)
      }
      
      writer.name("skuMetaString")
      if (value.skuMetaString == null) {
        writer.nullValue()
      }
      else {
        val skuMetaString = value.skuMetaString
        writer.value(skuMetaString)
      }
      
      // An explicit null keeps the key present in the output even when the optional value is
      // absent.
      writer.name("category")
      if (value.category == null) {
        writer.nullValue()
      }
      else {
        val category = value.category
        writer.value(category)
      }
      
      writer.name("queryType")
      if (value.queryType == null) {
        writer.nullValue()
      }
      else {
        val queryType = value.queryType
        writer.value(queryType)
      }
      
      writer.name("query")
      if (value.query == null) {
        writer.nullValue()
      }
      else {
        val query = value.query
        writer.value(query)
      }
      
      writer.name("context")
      // Serialization of context is delegated to the same adapter that fromJson uses.
      contextAdapter.toJson(writer, value.context)
      
      writer.name("hasListing")
      val hasListing = value.hasListing
      writer.value(hasListing)
      
      writer.name("searchIndex")
      if (value.searchIndex == null) {
        writer.nullValue()
      }
      else {
        val searchIndex = value.searchIndex
        writer.value(searchIndex!!)
      }
      
      writer.name("filterVeg")
      if (value.filterVeg == null) {
        writer.nullValue()
      }
      else {
        val filterVeg = value.filterVeg
        writer.value(filterVeg!!)
      }
      
      writer.name("fromAddMore")
      if (value.fromAddMore == null) {
        writer.nullValue()
      }
      else {
        val fromAddMore = value.fromAddMore
        writer.value(fromAddMore!!)
      }
      
      writer.name("isCategoryPage")
      if (value.isCategoryPage == null) {
        writer.nullValue()
      }
      else {
        val isCategoryPage = value.isCategoryPage
        writer.value(isCategoryPage!!)
      }
      
      writer.name("storeName")
      if (value.storeName == null) {
        writer.nullValue()
      }
      else {
        val storeName = value.storeName
        writer.value(storeName)
      }
      
      writer.name("categoryType")
      if (value.categoryType == null) {
        writer.nullValue()
      }
      else {
        val categoryType = value.categoryType
        writer.value(categoryType)
      }
      
      // type is written last, matching its last position in the options table.
      writer.name("type")
      val type = value.type
      writer.value(type)
      
      writer.endObject()
    }
  }
}
