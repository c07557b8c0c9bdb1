/*
 * Builds a JSON string with lat, lng and address_saved_name from an Addresses object using Gson; a
 * null Addresses gives null instead of a string.
 */
package in.calteria.checkout;

import com.calteria.pojo.Addresses;
import com.google.gson.JsonObject;

public final class CheckoutAnalyticsKt {
    public static final String getLocationJson(Addresses addresses) {
        if (addresses != null) {
            JsonObject json = new JsonObject();
            json.addProperty("lat", addresses.getLat());
            json.addProperty("lng", addresses.getLng());
            json.addProperty("address_saved_name", addresses.getDisplayName());
            return json.toString();
        }
        return null;
    }
}
