/*
 * Reads and writes RunnerLocation as a JSON object keyed runner_uuid, location, last_updated and
 * ttl. The nested location object is delegated to a RunnerLatLng adapter taken from Moshi.
 * fromJson ignores unknown keys and checks every field afterward: the string and location by null,
 * the two longs by presence flags. It throws JsonDataException listing all missing ones. toJson
 * writes the four keys in that fixed order.
 */
package `in`.calteria.revampedorderlisting.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRunnerLocationJsonAdapter(moshi: Moshi): NamedJsonAdapter<RunnerLocation>("KotshiJsonAdapter(RunnerLocation)") {
  /**
   * Looked up once at construction and reused for every nested location in both directions.
   */
  private val locationJsonAdapter: JsonAdapter<RunnerLatLng> = moshi.adapter<RunnerLatLng>(RunnerLatLng::class.java, setOf(), "location")

	/**
	 * Option order fixes the branch numbers below: 0 runner_uuid, 1 location, 2 last_updated, 3
	 * ttl.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("runner_uuid", "location", "last_updated", "ttl")

	 override fun fromJson(reader: JsonReader): RunnerLocation? {
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<RunnerLocation>()

		var runnerUuid: String? = null
		var location: RunnerLatLng? = null
		var lastUpdated: Long = 0L
		var ttl: Long = 0L
		
		var isLastUpdatedPresent: Boolean = false
		var isTtlPresent: Boolean = false
		
		reader.beginObject()
		
  		while (reader.hasNext()) {
  			val kotshiIndex: Int = reader.selectName(options)
		
  			when (kotshiIndex) {
  				
  				
  			  // A null uuid is skipped and leaves runnerUuid null, which the check after the loop
  			  // reports as an error.
  			  0 -> { if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue(); continue}
  			  				runnerUuid = reader.nextString() 
  			  }
  				
  			  // No null guard here: the nested adapter is handed a null token too, and a null
  			  // result is caught by the location check below.
  			  1 -> { 
  			  				location = locationJsonAdapter.fromJson(reader) 
  			  }
  				
		  	  2 -> { if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue(); continue}
  			  				lastUpdated = reader.nextLong() 
  			  				isLastUpdatedPresent = true 
  			  }
  				
		  	  3 -> { if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue(); continue}
  			  				ttl = reader.nextLong() 
  			  				isTtlPresent = true 
  			  }
  				
  				
  			  -1 -> {
  			  		// An unmatched name is still unread after selectName, so the name and value
  			  		// are skipped together.
  			  		reader.skipName()
			 		reader.skipValue()
  			  	 }
  			}
  		}
  		
		
		reader.endObject()
	  	
	  	// Collects the names of required properties that were absent or null
	  	var error: StringBuilder? = null
	  	
	  	// The string fields are checked by null, while the longs need flags because 0 is a valid
	  	// value; a ttl of 0 present in the JSON passes.
	  	if (runnerUuid == null) {
  			error = error.appendNullableError("runnerUuid", "runner_uuid")
  		}
  		
  		if (location == null) {
  			error = error.appendNullableError("location")
  		}
  		
  		if (!isLastUpdatedPresent) {
  			error = error.appendNullableError("lastUpdated", "last_updated")
  		}
  		
  		if (!isTtlPresent) {
  			error = error.appendNullableError("ttl")
  		}
  		
	  	// For input holding only runner_uuid, the message names location, lastUpdated and ttl,
	  	// then the path.
	  	if (error != null) throw JsonDataException(error.append(" (at path ").append(reader.getPath()).append(')').toString())
	  	
	  	
		// The non-null assertions cannot fail, because the checks above have already thrown when
		// either value was null.
		val result = RunnerLocation(
		
			
			
			runnerUuid = runnerUuid!!,
			
  			location = location!!,
  			
			
			
			lastUpdated = lastUpdated,
			
  			ttl = ttl
  			
  			
		)
		
		
        return result
		
    }

    override fun toJson(writer: JsonWriter, instance: RunnerLocation?) {
	    if (instance == null) { writer.nullValue(); return }
		
	    writer.beginObject()
	    
	    
	    		writer.name("runner_uuid")
	    		writer.value(instance.runnerUuid)
	    		
	     	    writer.name("location")
	    		// Delegates to the nested adapter after the name is written, so the value lands
	    		// under the location key.
	    		locationJsonAdapter.toJson(writer, instance.location)
	    		
	     	    writer.name("last_updated")
	    		writer.value(instance.lastUpdated)
	    		
	     	    writer.name("ttl")
	    		writer.value(instance.ttl)
	    		
	    
	    
	    writer.endObject()
    }
}
