/*
 * Moshi adapter that maps HomeResponseData to and from a JSON object with ten keys. Nested objects
 * and lists go through adapters fetched from Moshi once in the constructor, while lastUpdated, ttl
 * and locationHash are read and written directly. fromJson collects each key into a local and
 * skips unknown keys. It then requires ttl before calling the ten-argument HomeResponseData
 * constructor, and toJson writes all ten keys in the same order.
 */
package com.calteria.pojo;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import se.ansman.kotshi.KotshiUtils;
import se.ansman.kotshi.NamedJsonAdapter;

import java.io.IOException;
import java.util.ArrayList;

public final class KotshiHomeResponseDataJsonAdapter extends NamedJsonAdapter<HomeResponseData> {
    /**
     * The index order here must match the case numbers in fromJson: selectName returns 0 for
     * "blocker" through 9 for "locationHash", and -1 for any other name.
     */
    private static final JsonReader.Options OPTIONS =
            JsonReader.Options.of("blocker", "promo", "notifBanner", "sections", "lastUpdated",
                    "ttl", "search", "location", "prefetchUrls", "locationHash");
    private final JsonAdapter<HomeBlockerData> blockerAdapter;
    private final JsonAdapter<Promo> promoAdapter;
    private final JsonAdapter<HomeNotifBanner> notifBannerAdapter;
    private final JsonAdapter<ArrayList<HomeSection>> sectionsAdapter;
    private final JsonAdapter<Search> searchAdapter;
    private final JsonAdapter<Addresses> locationAdapter;
    private final JsonAdapter<ArrayList<String>> prefetchUrlsAdapter;

    public KotshiHomeResponseDataJsonAdapter(Moshi moshi) {
        super("KotshiJsonAdapter(HomeResponseData)");
        this.blockerAdapter = moshi.adapter(HomeBlockerData.class);
        this.promoAdapter = moshi.adapter(Promo.class);
        this.notifBannerAdapter = moshi.adapter(HomeNotifBanner.class);
        // Types.newParameterizedType builds the ArrayList<HomeSection> type, so Moshi returns a
        // list adapter whose elements go through the HomeSection adapter; a raw ArrayList.class
        // would lose the element type.
        JsonAdapter<ArrayList<HomeSection>> adapter =
                moshi.adapter(Types.newParameterizedType(ArrayList.class, HomeSection.class));
        this.sectionsAdapter = adapter;
        this.searchAdapter = moshi.adapter(Search.class);
        this.locationAdapter = moshi.adapter(Addresses.class);
        this.prefetchUrlsAdapter = moshi.adapter(
                Types.newParameterizedType(ArrayList.class, String.class));
    }

    @Override
    public final void toJson(JsonWriter writer, HomeResponseData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // Every key is written on each call, in the same order as OPTIONS.
        writer.beginObject();
        writer.name("blocker");
        this.blockerAdapter.toJson(writer, value.getBlocker());
        writer.name("promo");
        this.promoAdapter.toJson(writer, value.getPromo());
        writer.name("notifBanner");
        this.notifBannerAdapter.toJson(writer, value.getNotifBanner());
        writer.name("sections");
        this.sectionsAdapter.toJson(writer, value.getSections());
        writer.name("lastUpdated");
        writer.value(value.getLastUpdated());
        writer.name("ttl");
        writer.value(value.getTtl());
        writer.name("search");
        this.searchAdapter.toJson(writer, value.getSearch());
        writer.name("location");
        this.locationAdapter.toJson(writer, value.getLocation());
        writer.name("prefetchUrls");
        this.prefetchUrlsAdapter.toJson(writer, value.getPrefetchUrls());
        writer.name("locationHash");
        writer.value(value.getLocationHash());
        writer.endObject();
    }

    @Override
    public final HomeResponseData fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        reader.beginObject();
        // ttl starts at 0 only as a placeholder; hasTtl records whether a non-null number was
        // actually read, so a real 0 in the JSON is still accepted.
        long ttl = 0;
        HomeBlockerData homeBlockerData = null;
        Promo promo = null;
        HomeNotifBanner homeNotifBanner = null;
        ArrayList<HomeSection> sections = null;
        String lastUpdated = null;
        Search search = null;
        Addresses addresses = null;
        ArrayList<String> prefetchUrls = null;
        String locationHash = null;
        boolean hasTtl = false;
        while (reader.hasNext()) {
            switch (reader.selectName(OPTIONS)) {
                // Consumes both the unknown name and its value, so a key like "extra":{...} is
                // ignored without upsetting the loop.
                case -1:
                    reader.nextName();
                    reader.skipValue();
                    break;
                case 0:
                    homeBlockerData = this.blockerAdapter.fromJson(reader);
                    break;
                case 1:
                    promo = this.promoAdapter.fromJson(reader);
                    break;
                case 2:
                    homeNotifBanner = this.notifBannerAdapter.fromJson(reader);
                    break;
                case 3:
                    sections = this.sectionsAdapter.fromJson(reader);
                    break;
                case 4:
                    // A JSON null leaves lastUpdated null, the same as when the key is absent.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    lastUpdated = reader.nextString();
                    break;
                case 5:
                    // A null ttl is consumed but does not set hasTtl, so {"ttl":null} fails the
                    // same way as a missing ttl.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                    } else {
                        // nextLong rejects a number with a fraction or one out of long range; for
                        // example, 1.5 throws rather than being truncated.
                        ttl = reader.nextLong();
                        hasTtl = true;
                    }
                    break;
                case 6:
                    search = this.searchAdapter.fromJson(reader);
                    break;
                case 7:
                    addresses = this.locationAdapter.fromJson(reader);
                    break;
                case 8:
                    prefetchUrls = this.prefetchUrlsAdapter.fromJson(reader);
                    break;
                case 9:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull();
                        break;
                    }
                    locationHash = reader.nextString();
                    break;
                default:
            }
        }
        // After endObject the reader sits past the closing brace, so the caller can go on to the
        // next value.
        reader.endObject();
        StringBuilder sb = null;
        // ttl is a required non-null field
        if (!hasTtl) {
            // With hasTtl false, {"sections":[]} builds a message naming ttl and throws
            // NullPointerException. By contrast, {"ttl":300} gives ttl 300 and null for every key
            // not present.
            sb = KotshiUtils.appendNullableError(null, "ttl");
        }
        if (sb != null) {
            throw new NullPointerException(sb.toString());
        }
        // Arguments must stay in the constructor's order when keys are added: blocker, promo,
        // notifBanner, sections, lastUpdated, ttl, search, location, prefetchUrls, locationHash.
        return new HomeResponseData(homeBlockerData, promo, homeNotifBanner, sections, lastUpdated, ttl, search, addresses, prefetchUrls, locationHash);
    }
}
