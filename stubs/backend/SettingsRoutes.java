// Part of the backend stand-in (StartBackend): answers the profile's settings screens and the invite-friends
// page. The account settings page (GET .../get_account_settings_page/: AccountSettingsResponse) lists the
// delete-account row, which opens the deletion page (GET .../get_delete_account_page/?type=DELETE_ACCOUNT:
// AccountDeletionResponse, its reasons and its confirmation pop-up, which counts the user's saved cards;
// another type answers 400; POST .../confirm_delete_account/: FeedbackAndReasonData in,
// ConfirmAccountDeletionResponse out: with a reason given, the user is deleted (LoginRoutes.deleteUser, so
// the same number signs in again as a new user) with the saved cards and the referral code and credit
// (HomeRoutes), SUCCESS; else FAILURE). The saved cards
// are kept per user (the request's userId header): GET .../dortarix_get_user_saved_cards/ lists them
// (AllSavedCardResponse), POST .../dortarix_delete_user_saved_card/ (DeleteCardRequest in,
// DeleteSavedCardResponse out) drops one, an unknown reference answers "not deleted"; a card is saved by a
// card payment on the gateway (saveCard), which the stand-in's declined payments never reach, so only a
// test's own call saves one. The contacts not on the app (POST /api/v2/calteria_cash/contacts/:
// InviteFriendsRequest in, FriendsNotOnCalteriaResponse out) are the names of the sent contacts that have
// a phone number. The pages that the configs name (GET /pages/{name}/: the terms of the profile's terms row
// and of pick-up & drop) are plain HTML pages titled after their name.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SettingsRoutes {
    static final String ACCOUNT_SETTINGS_PATH = "/api/gateway/proxy/espresso/v2/user/get_account_settings_page/";
    static final String DELETE_ACCOUNT_PAGE_PATH = "/api/gateway/proxy/espresso/v2/user/get_delete_account_page/";
    static final String SAVED_CARDS_PATH = "/api/gateway/proxy/espresso/v1/transactions/dortarix_get_user_saved_cards/";
    static final String DELETE_CARD_PATH = "/api/gateway/proxy/espresso/v1/transactions/dortarix_delete_user_saved_card/";
    static final String CONFIRM_DELETE_PATH = "/api/gateway/proxy/espresso/v2/user/confirm_delete_account/";
    static final String CONTACTS_PATH = "/api/v2/calteria_cash/contacts/";
    static final String PAGES_PATH = "/pages/";

    private static final SecureRandom RANDOM = new SecureRandom();
    /** Each user's saved cards by user id, in the order saved. */
    private static final Map<String, List<JsonObject>> CARDS = new ConcurrentHashMap<>();

    private SettingsRoutes() {
    }

    /**
     * Saves the user's card as a card payment with "save card" on saves it on the gateway: a new random
     * reference, the number masked but for its last four digits, the brand read from its first digit.
     */
    public static void saveCard(String userId, String number, String nameOnCard, String expMonth, String expYear) {
        JsonObject card = new JsonObject();
        card.addProperty("card_reference", Long.toHexString(RANDOM.nextLong()));
        card.addProperty("card_number", "X".repeat(number.length() - 4) + number.substring(number.length() - 4));
        card.addProperty("name_on_card", nameOnCard);
        card.addProperty("card_exp_month", expMonth);
        card.addProperty("card_exp_year", expYear);
        card.addProperty("card_brand", number.startsWith("4") ? "VISA" : number.startsWith("5") ? "MASTERCARD" : "RUPAY");
        card.addProperty("card_type", "CREDIT");
        cardsOf(userId).add(card);
    }

    private static List<JsonObject> cardsOf(String userId) {
        return CARDS.computeIfAbsent(String.valueOf(userId), user -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static String userId(HttpExchange exchange) {
        return exchange.getRequestHeaders().getFirst("userId");
    }

    /** The address of this server's page of that name, on the host and port the request came to. */
    static String pageUrl(HttpExchange exchange, String name) {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + PAGES_PATH + name + "/";
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put(PAGES_PATH + "*", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(PAGES_PATH.length()).replaceAll("/+$", "");
            if (!name.matches("[a-z]+(-[a-z]+)*")) {
                StartBackend.send(exchange, 404, null);
                return;
            }
            String title = Character.toUpperCase(name.charAt(0)) + name.substring(1).replace('-', ' ');
            StartBackend.sendPage(exchange, title, "<h1>" + title + "</h1>");
        });
        routes.put(ACCOUNT_SETTINGS_PATH, exchange -> {
            JsonObject delete = new JsonObject();
            delete.addProperty("type", "DELETE_ACCOUNT");
            delete.add("title", StartBackend.spanTextWithNoSpans("Delete account"));
            delete.add("subtitle", StartBackend.spanTextWithNoSpans("Your orders and Calteria Cash are removed"));
            JsonArray widgets = new JsonArray();
            widgets.add(delete);
            JsonObject data = new JsonObject();
            data.add("title", StartBackend.spanTextWithNoSpans("Account settings"));
            data.add("widgets", widgets);
            JsonObject response = new JsonObject();
            response.addProperty("code", "200");
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        });
        routes.put(DELETE_ACCOUNT_PAGE_PATH, exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (query == null || !query.contains("type=DELETE_ACCOUNT")) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            JsonArray widgets = new JsonArray();
            for (String reason : new String[] {"I have another account", "I don't use the app"}) {
                JsonObject item = new JsonObject();
                item.addProperty("type", "DELETION_REASON");
                item.add("title", StartBackend.spanTextWithNoSpans(reason));
                widgets.add(item);
            }
            int cards = cardsOf(userId(exchange)).size();
            JsonObject popup = new JsonObject();
            popup.add("title", StartBackend.spanTextWithNoSpans("Delete your account?"));
            popup.add("subtitle", StartBackend.spanTextWithNoSpans("Your account, its orders and its " + cards
                    + (cards == 1 ? " saved card" : " saved cards") + " will be deleted"));
            JsonObject data = new JsonObject();
            data.add("title", StartBackend.spanTextWithNoSpans("Why do you want to leave?"));
            data.add("widgets", widgets);
            data.add("deleteConfirmationPopupData", popup);
            JsonObject response = new JsonObject();
            response.addProperty("code", "200");
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        });
        routes.put(CONFIRM_DELETE_PATH, StartBackend.post((exchange, request) -> {
            String reason = StartBackend.text(request, "reason");
            boolean given = reason != null && !reason.isBlank();
            boolean deleted = given && LoginRoutes.deleteUser(userId(exchange));
            if (deleted) {
                CARDS.remove(userId(exchange));
                HomeRoutes.deleteUser(userId(exchange));
            }
            JsonObject data = new JsonObject();
            data.addProperty("deletionStatus", deleted ? "SUCCESS" : "FAILURE");
            data.add("title", StartBackend.spanTextWithNoSpans(deleted ? "Your account will be deleted"
                    : given ? "No such account" : "Choose a reason"));
            data.add("subtitle", StartBackend.spanTextWithNoSpans(given ? "Reason: " + reason : "No reason given"));
            JsonObject response = new JsonObject();
            response.addProperty("code", "200");
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put(SAVED_CARDS_PATH, exchange -> {
            JsonArray list = new JsonArray();
            List<JsonObject> cards = cardsOf(userId(exchange));
            synchronized (cards) {
                cards.forEach(list::add);
            }
            JsonObject data = new JsonObject();
            data.add("cardlist", list);
            JsonObject response = new JsonObject();
            response.addProperty("code", "200");
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        });
        routes.put(DELETE_CARD_PATH, StartBackend.post((exchange, request) -> {
            String reference = StartBackend.text(request, "card_reference");
            boolean deleted;
            List<JsonObject> cards = cardsOf(userId(exchange));
            synchronized (cards) {
                deleted = reference != null
                        && cards.removeIf(card -> reference.equals(StartBackend.text(card, "card_reference")));
            }
            JsonObject data = new JsonObject();
            data.addProperty("status", deleted ? "success" : "failure");
            data.addProperty("deleted", deleted);
            data.addProperty("message", deleted ? "Card removed" : "No such card");
            JsonObject response = new JsonObject();
            response.addProperty("code", "200");
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put(CONTACTS_PATH, StartBackend.post((exchange, request) -> {
            JsonElement additions = request.get("additions");
            if (additions == null || !additions.isJsonArray()) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            JsonArray names = new JsonArray();
            for (JsonElement contact : additions.getAsJsonArray()) {
                JsonElement numbers = contact.getAsJsonObject().get("phoneNumbers");
                if (numbers != null && numbers.isJsonArray() && numbers.getAsJsonArray().size() > 0) {
                    names.add(contact.getAsJsonObject().get("name"));
                }
            }
            JsonObject response = new JsonObject();
            response.add("names", names);
            response.addProperty("ttl", 3600);
            StartBackend.send(exchange, 200, response);
        }));
    }
}
