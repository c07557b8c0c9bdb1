/*
 * Moshi adapter that writes and reads GetPnDPricingRequest.Details as a JSON object with
 * "location" and "contactDetails". Each field is delegated to an adapter obtained from the Moshi
 * instance in the constructor. Reading collects both fields in any order, skips unknown keys and
 * checks that location is present before constructing the result.
 */
package in.calteria.pnd.http;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import in.calteria.others.RedefinedLocation;

import java.io.IOException;

public final class KotshiGetPnDPricingRequest_DetailsJsonAdapter extends
    NamedJsonAdapter<GetPnDPricingRequest.Details> {

  /**
   * Order matters: selectName returns an index into these names, so case 0 in fromJson is location
   * and case 1 is contactDetails.
   */
  private static final JsonReader.Options OPTIONS = JsonReader.Options.of(
      "location", 
      "contactDetails");

  private final JsonAdapter<RedefinedLocation> locationAdapter;

  private final JsonAdapter<PndContact> contactAdapter;

  public KotshiGetPnDPricingRequest_DetailsJsonAdapter(Moshi moshi) {
    super("KotshiJsonAdapter(GetPnDPricingRequest.Details)");
    this.locationAdapter = moshi.adapter(RedefinedLocation.class);
    this.contactAdapter = moshi.adapter(PndContact.class);
  }

  @Override public void toJson(JsonWriter writer,
      GetPnDPricingRequest.Details value) throws IOException {
    // A null Details is written as JSON null instead of an empty object.
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("location");
    locationAdapter.toJson(writer, value.getLocation());
    writer.name("contactDetails");
    contactAdapter.toJson(writer, value.getContactDetails());
    writer.endObject();
  }

  @Override public GetPnDPricingRequest.Details fromJson(
      JsonReader reader) throws IOException {
    RedefinedLocation tempLocation = null;
    PndContact tempContactDetails = null;
    // JSON null reads back as a null Details without opening an object.
    if (reader.peek().equals(JsonReader.Token.NULL)) {
      return reader.nextNull();
    }
    reader.beginObject();
    while (reader.hasNext()) {
      switch(reader.selectName(OPTIONS)) {
        case 0:
          tempLocation = locationAdapter.fromJson(reader);
          break;
        case 1:
          tempContactDetails = contactAdapter.fromJson(reader);
          break;
        default:
          // selectName leaves an unmatched name unread, so it is consumed here before its value is
          // skipped; extra keys therefore do not fail parsing.
          reader.nextName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // Location is required: if it is absent or null, a NullPointerException naming the field is
    // thrown. contactDetails may stay null, and a repeated key keeps its last value.
    StringBuilder error = null;
    if (tempLocation == null) {
      error = KotshiUtils.appendNullableError(error, "location");
    }
    if (error != null) {
      throw new NullPointerException(error.toString());
    }
    GetPnDPricingRequest.Details result = new GetPnDPricingRequest.Details(
      tempLocation,
      tempContactDetails);
    return result;
  }
}
