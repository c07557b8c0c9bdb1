/*
 * Moshi adapter mapping TimeTracker to and from a two-key JSON object. The cards object goes
 * through a TimeTrackerCardStructure adapter fetched once from Moshi, while lastUpdated is handled
 * directly as a number. Unlike the HomeResponseData adapter, no key is required, so an empty
 * object still produces a TimeTracker.
 */
package com.calteria.pojo;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;

public final class KotshiTimeTrackerJsonAdapter extends NamedJsonAdapter<TimeTracker> {
    /**
     * The index order must match fromJson's cases: 0 is "cards", 1 is "lastUpdated", and -1 is any
     * other name.
     */
    private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of("cards", "lastUpdated");
    /**
     * cards is a single TimeTrackerCardStructure, not a list.
     */
    private final JsonAdapter<TimeTrackerCardStructure> cardsAdapter;

    public KotshiTimeTrackerJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(TimeTracker)");
        this.cardsAdapter = moshi.adapter(TimeTrackerCardStructure.class);
    }

    @Override
    public final void toJson(JsonWriter writer, TimeTracker value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("cards");
        this.cardsAdapter.toJson(writer, value.getCards());
        writer.name("lastUpdated");
        writer.value(value.getLastUpdated());
        writer.endObject();
    }

    @Override
    public final TimeTracker fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        TimeTrackerCardStructure timeTrackerCardStructure = null;
        reader.beginObject();
        Long lastUpdated = null;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                // Consumes the unknown name and its value so the loop moves on to the next key.
                case -1:
                    reader.nextName();
                    reader.skipValue();
                    break;
                case 0:
                    timeTrackerCardStructure = this.cardsAdapter.fromJson(reader);
                    break;
                case 1:
                    // A JSON null leaves lastUpdated null, as an absent key does.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    } else {
                        // Boxed as a Long so that null can still mean absent; a value such as 1.5
                        // makes nextLong throw.
                        lastUpdated = Long.valueOf(reader.nextLong());
                        break;
                    }
            }
        }
        reader.endObject();
        // Built even from {}, in which case both arguments are null.
        return new TimeTracker(timeTrackerCardStructure, lastUpdated);
    }
}
