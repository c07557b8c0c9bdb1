// Part of the backend stand-in (StartBackend): answers the device's re-registration after a new push token.
// POST /api/gateway/proxy/espresso/v4/user/profile/ (Register in, UpdateProfileResponse out) keeps the
// request's device_token as the signed-in user's push token (read with deviceTokenOf) and answers code
// "200" with the user data echoing the registered token; a request with no device_token gets 400.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PushRoutes {

    /** The push token each session (its Authorization header) last registered. */
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();

    private PushRoutes() {
    }

    /** The push token the session with this auth header last registered, or null. */
    public static String deviceTokenOf(String authorization) {
        return TOKENS.get(authorization);
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put("/api/gateway/proxy/espresso/v4/user/profile/", StartBackend.post((exchange, request) -> {
            String token = StartBackend.text(request, "device_token");
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (token == null || authorization == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            TOKENS.put(authorization, token);
            JsonObject data = new JsonObject();
            data.addProperty("device_token", token);
            JsonObject response = new JsonObject();
            response.addProperty("code", "200");
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        }));
    }
}
