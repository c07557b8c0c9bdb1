// Part of the backend stand-in (StartBackend): answers the profile update of both profile screens
// (PATCH /api/gateway/proxy/espresso/v4/user/update_user_data/: name, email and, from the profile
// sheet, phone in; UpdateProfileResponse out). The answer's data holds what both screens read: the
// older screen's first_name and last_name (the name split at its first space) and email, and the
// sheet's action, SUCCESS, or ERROR with an error for each blank name, email with no "user@domain.tld"
// form or phone of other than 10 digits (errors: key NAME, EMAIL, MOBILE); a request without a name
// or email answers 400. It also keeps the
// user's notification settings (GET .../get-notification-settings/: NotificationChannelSettingResponse;
// POST .../save-notification-settings/: SaveNotificationRequest in, SaveNotificationResponse out)
// for two channels of its own, both on until a save turns one off; an unknown channel answers 400.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class ProfileRoutes {
    static final String UPDATE_USER_DATA_PATH = "/api/gateway/proxy/espresso/v4/user/update_user_data/";
    static final String GET_NOTIFICATION_SETTINGS_PATH = "/api/gateway/v1/process/get-notification-settings/";
    static final String SAVE_NOTIFICATION_SETTINGS_PATH = "/api/gateway/v1/process/save-notification-settings/";

    private ProfileRoutes() {
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put(UPDATE_USER_DATA_PATH, exchange -> {
            if (!"PATCH".equals(exchange.getRequestMethod())) {
                StartBackend.send(exchange, 405, null);
                return;
            }
            JsonObject request = StartBackend.readJson(exchange.getRequestBody());
            String name = request == null ? null : StartBackend.text(request, "name");
            String email = request == null ? null : StartBackend.text(request, "email");
            if (name == null || email == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            String phone = StartBackend.text(request, "phone");
            JsonArray errors = new JsonArray();
            if (name.trim().isEmpty()) {
                errors.add(error("NAME", "Enter your name"));
            }
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                errors.add(error("EMAIL", "Enter a valid email"));
            }
            if (phone != null && !phone.matches("\\d{10}")) {
                errors.add(error("MOBILE", "Enter a 10-digit mobile number"));
            }
            String[] parts = name.trim().split(" ", 2);
            JsonObject data = new JsonObject();
            data.addProperty("first_name", parts[0]);
            data.addProperty("last_name", parts.length > 1 ? parts[1] : "");
            data.addProperty("email", email);
            data.addProperty("action", errors.size() == 0 ? "SUCCESS" : "ERROR");
            data.add("errors", errors);
            JsonObject response = new JsonObject();
            response.addProperty("code", "200");
            response.add("data", data);
            response.addProperty("error", "");
            StartBackend.send(exchange, 200, response);
        });
        Map<String, Boolean> channels = new LinkedHashMap<>();
        channels.put("order_updates", true);
        channels.put("offers", true);
        routes.put(GET_NOTIFICATION_SETTINGS_PATH, exchange -> {
            JsonArray preferences = new JsonArray();
            synchronized (channels) {
                for (Map.Entry<String, Boolean> channel : channels.entrySet()) {
                    JsonObject preference = new JsonObject();
                    preference.addProperty("identifier", channel.getKey());
                    preference.add("title", StartBackend.spanTextWithNoSpans(channel.getKey().replace('_', ' ')));
                    preference.add("description", StartBackend.spanTextWithNoSpans("Notifications about " + channel.getKey().replace('_', ' ')));
                    preference.addProperty("disable", false);
                    preference.addProperty("value", channel.getValue());
                    preferences.add(preference);
                }
            }
            JsonObject footer = new JsonObject();
            footer.add("title", StartBackend.spanTextWithNoSpans(""));
            footer.add("subtitle", StartBackend.spanTextWithNoSpans(""));
            JsonObject response = new JsonObject();
            response.add("notification_preference", preferences);
            response.add("footer", footer);
            StartBackend.send(exchange, 200, response);
        });
        routes.put(SAVE_NOTIFICATION_SETTINGS_PATH, StartBackend.post((exchange, request) -> {
            JsonElement sent = request.get("notification_preference");
            if (sent == null || !sent.isJsonObject()) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            synchronized (channels) {
                for (Map.Entry<String, JsonElement> channel : sent.getAsJsonObject().entrySet()) {
                    if (!channels.containsKey(channel.getKey())) {
                        StartBackend.send(exchange, 400, null);
                        return;
                    }
                }
                for (Map.Entry<String, JsonElement> channel : sent.getAsJsonObject().entrySet()) {
                    channels.put(channel.getKey(), channel.getValue().getAsBoolean());
                }
            }
            JsonObject response = new JsonObject();
            response.addProperty("message", "Saved");
            StartBackend.send(exchange, 200, response);
        }));
    }

    /** An UpDateProfileData error: the field's key and the title the sheet shows over it. */
    private static JsonObject error(String key, String title) {
        JsonObject error = new JsonObject();
        error.addProperty("key", key);
        error.addProperty("title", title);
        return error;
    }
}
