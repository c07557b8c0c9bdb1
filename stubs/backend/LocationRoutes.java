// Part of the backend stand-in (StartBackend): answers the saving of a user's address
// (POST /api/gateway/proxy/espresso/v2/user/add_or_update_address/: AddOrUpdateAddress in,
// AddOrUpdateAddressResponse out). The saved address is the one sent, under a new random id (or
// its own id when it is an edit), and it counts as saved when the request says so (is_save) or the
// user gave it a name to save it as (its tag: the map form's Home, Office or own name); the map form's
// complete address (flat, house) comes back as the apartment address when none was sent;
// and the deletion of a saved address (DELETE /api/gateway/proxy/espresso/v1/user/profile/address/<id>/:
// UpdateProfileResponse's code "200" for an id).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

final class LocationRoutes {
    static final String ADD_OR_UPDATE_ADDRESS_PATH = "/api/gateway/proxy/espresso/v2/user/add_or_update_address/";
    static final String DELETE_ADDRESS_PATH = "/api/gateway/proxy/espresso/v1/user/profile/address/";

    private LocationRoutes() {
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put(ADD_OR_UPDATE_ADDRESS_PATH, StartBackend.post(LocationRoutes::addOrUpdateAddress));
        routes.put(DELETE_ADDRESS_PATH + "*", LocationRoutes::deleteAddress);
    }

    private static void addOrUpdateAddress(com.sun.net.httpserver.HttpExchange exchange, JsonObject request)
            throws java.io.IOException {
        JsonElement addresses = request.get("addresses");
        if (addresses == null || !addresses.isJsonArray() || addresses.getAsJsonArray().size() != 1
                || !addresses.getAsJsonArray().get(0).isJsonObject()) {
            StartBackend.send(exchange, 400, null);
            return;
        }
        JsonObject address = addresses.getAsJsonArray().get(0).getAsJsonObject().deepCopy();
        if (StartBackend.text(address, "id") == null) {
            address.addProperty("id", UUID.randomUUID().toString());
        }
        // The map form sends the flat or house as the complete address; the app reads it as the apartment.
        String apartment = StartBackend.text(address, "apartment_address");
        if ((apartment == null || apartment.isBlank()) && StartBackend.text(address, "complete_address") != null) {
            address.addProperty("apartment_address", StartBackend.text(address, "complete_address"));
        }
        JsonArray saved = new JsonArray();
        saved.add(address);
        JsonObject data = new JsonObject();
        data.addProperty("location_id", StartBackend.text(address, "id"));
        String tag = StartBackend.text(address, "tag");
        data.addProperty("save_address", address.has("is_save") && address.get("is_save").getAsBoolean()
                || tag != null && !tag.isBlank());
        data.add("addresses", saved);
        JsonObject response = new JsonObject();
        response.addProperty("code", "200");
        response.add("data", data);
        StartBackend.send(exchange, 200, response);
    }

    private static void deleteAddress(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String id = exchange.getRequestURI().getPath().substring(DELETE_ADDRESS_PATH.length()).replace("/", "");
        if (!"DELETE".equals(exchange.getRequestMethod()) || id.isEmpty()) {
            StartBackend.send(exchange, 405, null);
            return;
        }
        JsonObject response = new JsonObject();
        response.addProperty("code", "200");
        StartBackend.send(exchange, 200, response);
    }
}
