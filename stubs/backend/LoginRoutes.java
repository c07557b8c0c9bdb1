// Part of the backend stand-in (StartBackend): answers the login by phone number and OTP.
// POST /api/gateway/proxy/auth/v0/sessions (Register in, RegisterUserResponse out) opens an auth session
// for the phone and "texts" it a fresh random 6-digit OTP (kept in an inbox that otpSentTo reads, as the
// phone's SMS would be); POST /api/gateway/proxy/auth/v0/session/{sessionId} (OTPAuthPojo in,
// AuthVerificationResponse out) verifies that OTP and answers a new random token and the user (new the
// first time this server sees the phone or once its user is deleted, landing on the page that asks for a
// friend's referral code; a known user lands on home) with the user's Firebase sign-in (a custom token for
// the user's data project),
// or 400 with an error for a wrong OTP or an unknown session. POST /api/gateway/proxy/espresso/v1/auth/
// refresh-token/ (RefreshTokenRequest in, RefreshTokenResponse out) gives the user id's Firebase sign-in anew.
// GET /api/gateway/proxy/sync/v1/global-config/ answers the global config (GlobalConfigApiRootResponse)
// that the sign-in screen saves before it moves on, with pick-up & drop's legal terms and their page and the
// cart's limits (taskConstraint). Names are the JSON names of those answer classes.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The last OTP sent to each phone: what the phone's SMS inbox shows. */
    private static final Map<String, String> INBOX = new ConcurrentHashMap<>();
    /** Each known user's id by phone. */
    private static final Map<String, String> USERS = new ConcurrentHashMap<>();

    private LoginRoutes() {
    }

    /** The OTP this backend last sent to the phone, or null when it sent none. */
    public static String otpSentTo(String phone) {
        return INBOX.get(phone);
    }

    /** Texts the phone a fresh random 6-digit OTP; returns it. */
    static String sendOtp(String phone) {
        String otp = String.format("%06d", RANDOM.nextInt(1_000_000));
        INBOX.put(phone, otp);
        return otp;
    }

    /** Deletes the user with that id, so that the phone signs in again as a new user; false when there is none. */
    static boolean deleteUser(String userId) {
        return USERS.values().remove(userId);
    }

    static void add(Map<String, StartBackend.Route> routes) {
        Map<String, String[]> sessions = new ConcurrentHashMap<>();
        routes.put("/api/gateway/proxy/auth/v0/sessions", StartBackend.post((exchange, request) -> {
            String phone = StartBackend.text(request, "phone");
            if (phone == null || !phone.matches("\\d{10}")) {
                StartBackend.send(exchange, 400, error("Please enter a valid mobile number"));
                return;
            }
            String sessionId = UUID.randomUUID().toString();
            sessions.put(sessionId, new String[] {phone, sendOtp(phone)});
            JsonObject data = new JsonObject();
            data.addProperty("sessionId", sessionId);
            JsonObject response = new JsonObject();
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put("/api/gateway/proxy/auth/v0/session/*", StartBackend.post((exchange, request) -> {
            String sessionId = exchange.getRequestURI().getPath().substring("/api/gateway/proxy/auth/v0/session/".length());
            String[] session = sessions.get(sessionId);
            if (session == null || !session[0].equals(StartBackend.text(request, "phone"))
                    || !session[1].equals(StartBackend.text(request, "otp"))) {
                StartBackend.send(exchange, 400, error("Incorrect OTP. Please check and try again"));
                return;
            }
            sessions.remove(sessionId);
            boolean newUser = !USERS.containsKey(session[0]);
            String userId = USERS.computeIfAbsent(session[0], phone -> Long.toString(RANDOM.nextLong() & Long.MAX_VALUE));
            JsonObject landingPage = new JsonObject();
            landingPage.addProperty("pageType", newUser ? "REFERRAL_PAGE" : "HOME_PAGE");
            if (newUser) {
                JsonObject referral = new JsonObject();
                referral.addProperty("title", "Have a referral code?");
                referral.addProperty("description", "Enter a friend's code to get Calteria Cash");
                referral.addProperty("hintText", "Referral code");
                referral.addProperty("buttonTitle", "Apply");
                landingPage.add("data", referral);
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", userId);
            user.addProperty("phone", session[0]);
            user.addProperty("isNewUser", newUser);
            user.add("landingPage", landingPage);
            JsonObject data = new JsonObject();
            data.addProperty("token", UUID.randomUUID().toString());
            data.add("user", user);
            data.add("firebase", firebase(userId));
            JsonObject response = new JsonObject();
            response.addProperty("status", "verified");
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put("/api/gateway/proxy/espresso/v1/auth/refresh-token/", StartBackend.post((exchange, request) -> {
            String userId = StartBackend.text(request, "uid");
            if (userId == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            JsonObject data = new JsonObject();
            data.add("firebase", firebase(userId));
            JsonObject response = new JsonObject();
            response.addProperty("code", "200");
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put("/api/gateway/proxy/sync/v1/global-config/", exchange -> {
            JsonObject keys = new JsonObject();
            keys.addProperty("pusher_key", UUID.randomUUID().toString());
            keys.addProperty("pusher_cluster", "local");
            JsonObject userApp = new JsonObject();
            userApp.add("keys", keys);
            userApp.add("category_coupon_ftue", new JsonObject());
            userApp.add("snackbarFtueConfig", new JsonObject());
            JsonObject pndLegalTerms = new JsonObject();
            pndLegalTerms.addProperty("legal_tnc_text", "By placing the order, you agree to the");
            pndLegalTerms.addProperty("tnc_link_text", "pick-up & drop terms");
            pndLegalTerms.addProperty("tnc_url", SettingsRoutes.pageUrl(exchange, "pick-up-and-drop-terms"));
            JsonObject categoryConfig = new JsonObject();
            categoryConfig.add("pndLegalTerms", pndLegalTerms);
            userApp.add("categoryConfig", categoryConfig);
            userApp.add("taskConstraint", taskConstraint());
            JsonObject config = new JsonObject();
            config.add("userApp", userApp);
            JsonObject response = new JsonObject();
            response.add("config", config);
            response.addProperty("lastUpdated", System.currentTimeMillis());
            StartBackend.send(exchange, 200, response);
        });
    }

    /**
     * The cart's limits (CartTooltipLimitConstraint): at most 10 items and 20 kg in a cart (no store kept apart), each
     * with the tooltip that says so.
     */
    private static JsonObject taskConstraint() {
        JsonObject items = new JsonObject();
        items.addProperty("limit", 10);
        items.addProperty("text", "You can add at most 10 items to a cart");
        items.addProperty("textColor", "#FFFFFF");
        items.addProperty("toolTipDuration", 2000);
        JsonObject weight = items.deepCopy();
        weight.addProperty("limit", 20_000);
        weight.addProperty("text", "A cart can weigh at most 20 kg");
        JsonObject sku = new JsonObject();
        sku.addProperty("text", "No more of this item can be added");
        sku.addProperty("textColor", "#FFFFFF");
        JsonObject partial = new JsonObject();
        partial.add("text", StartBackend.spanText("Only %d of this item are left"));
        partial.addProperty("toolTipDuration", 2000);
        JsonObject constraint = new JsonObject();
        constraint.add("excludeDzid", new com.google.gson.JsonArray());
        constraint.add("excludeDzidWeightLimit", weight);
        constraint.add("excludeDzidMaxItemLimit", items);
        constraint.add("maxItemLimit", items);
        constraint.add("weightLimit", weight);
        constraint.add("skuLimit", sku);
        constraint.add("partialOOSConfig", partial);
        return constraint;
    }

    /** FirebaseData: a fresh custom token for the user's data project, whose app is named after the user. */
    private static JsonObject firebase(String userId) {
        JsonObject android = new JsonObject();
        android.addProperty("apiKey", "key-" + userId);
        android.addProperty("googleAppID", "1:" + userId + ":android:1");
        JsonObject userProject = new JsonObject();
        userProject.addProperty("fbAuthToken", UUID.randomUUID().toString());
        userProject.add("android", android);
        JsonObject firebase = new JsonObject();
        firebase.add("userProject", userProject);
        return firebase;
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "failed");
        body.addProperty("error", message);
        body.addProperty("code", "400");
        return body;
    }
}
