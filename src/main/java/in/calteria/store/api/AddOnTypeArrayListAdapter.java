/*
 * Moshi adapter pair that lets AddOnType lists bind to ArrayList-typed fields. Reading copies the
 * parsed list into a new ArrayList, and writing returns the ArrayList as a List.
 */
package in.calteria.store.api;

import com.calteria.pojo.sku.AddOnType;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.util.ArrayList;
import java.util.List;

public final class AddOnTypeArrayListAdapter {
    @FromJson
    public final ArrayList<AddOnType> arrayListFromJson(List<AddOnType> addTypes) {
        // A null JSON list stays null rather than becoming an empty ArrayList.
        return addTypes != null ? new ArrayList<>(addTypes) : null;
    }

    @ToJson
    public final List<AddOnType> arrayListToJson(ArrayList<AddOnType> simAddOnType) {
        return simAddOnType;
    }
}
