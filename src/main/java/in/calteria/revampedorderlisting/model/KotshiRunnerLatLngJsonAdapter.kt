/*
 * Reads and writes RunnerLatLng as a JSON object with numeric lat and lng keys, using Moshi's
 * streaming reader and writer. fromJson matches keys against a prebuilt options table, skips
 * unknown keys and null values, and records which fields were seen. It then throws
 * JsonDataException, naming every missing field and the reader path. toJson always writes both
 * fields, lat first.
 */
package `in`.calteria.revampedorderlisting.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRunnerLatLngJsonAdapter: NamedJsonAdapter<RunnerLatLng>("KotshiJsonAdapter(RunnerLatLng)") {
  
	/**
	 * Option order fixes the branch numbers in fromJson: index 0 is lat, 1 is lng.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

	 override fun fromJson(reader: JsonReader): RunnerLatLng? {
		// A top-level JSON null yields a null result rather than an object.
		if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<RunnerLatLng>()

		var lat: Double = 0.0
		var lng: Double = 0.0
		
		var isLatPresent: Boolean = false
		var isLngPresent: Boolean = false
		
		reader.beginObject()
		
  		while (reader.hasNext()) {
  			val kotshiIndex: Int = reader.selectName(options)
		
  			when (kotshiIndex) {
  				
  				
  			  // An explicit null is skipped without setting the flag, so {"lat":null,"lng":1.0}
  			  // fails just like a missing lat.
  			  0 -> { if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue(); continue}
  			  				lat = reader.nextDouble() 
  			  				isLatPresent = true 
  			  }
  				
		  	  1 -> { if (reader.peek() == JsonReader.Token.NULL) {reader.skipValue(); continue}
  			  				lng = reader.nextDouble() 
  			  				isLngPresent = true 
  			  }
  				
  				
  			  -1 -> {
  			  		// selectName does not consume an unmatched name, so both the name and its
  			  		// value must be skipped to keep the reader in step.
  			  		reader.skipName()
			 		reader.skipValue()
  			  	 }
  			}
  		}
  		
		
		reader.endObject()
	  	
	  	// Collects the names of required properties that were absent
	  	var error: StringBuilder? = null
	  	
	  	if (!isLatPresent) {
  			error = error.appendNullableError("lat")
  		}
  		
  		if (!isLngPresent) {
  			error = error.appendNullableError("lng")
  		}
  		
	  	// With both keys missing, the message names lat and lng, then the path where the object
	  	// ended.
	  	if (error != null) throw JsonDataException(error.append(" (at path ").append(reader.getPath()).append(')').toString())
	  	
	  	
		val result = RunnerLatLng(
		
			
			
			lat = lat,
			
  			lng = lng
  			
  			
		)
		
		
        return result
		
    }

    override fun toJson(writer: JsonWriter, instance: RunnerLatLng?) {
	    if (instance == null) { writer.nullValue(); return }
		
	    writer.beginObject()
	    
	    
	    		writer.name("lat")
	    		writer.value(instance.lat)
	    		
	     	    writer.name("lng")
	    		writer.value(instance.lng)
	    		
	    
	    
	    writer.endObject()
    }
}
