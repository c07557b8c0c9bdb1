// Part of the backend stand-in (StartBackend): answers the profile's settings screens and the invite-friends
// page. The account settings page (GET .../get_account_settings_page/: AccountSettingsResponse) lists the
// delete-account row, which opens the deletion page (GET .../get_delete_account_page/?type=DELETE_ACCOUNT:
// AccountDeletionResponse, its reasons; another type answers 400; POST .../confirm_delete_account/:
// FeedbackAndReasonData in, ConfirmAccountDeletionResponse out, SUCCESS for a given reason, else FAILURE); the saved cards (GET .../dortarix_get_user_saved_cards/: AllSavedCardResponse; POST
// .../dortarix_delete_user_saved_card/: DeleteCardRequest in, DeleteSavedCardResponse out) are two cards
// this server makes up when it starts (random references and digits), a delete removes one, an unknown
// reference answers "not deleted"; the contacts not on the app (POST /api/v2/calteria_cash/contacts/:
// InviteFriendsRequest in, FriendsNotOnCalteriaResponse out) are the names of the sent contacts that have
// a phone number. The pages that the configs name (GET /pages/{name}/: the terms of the profile's terms row
// and of pick-up & drop) are plain HTML pages titled after their name.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SettingsRoutes {
    static final String ACCOUNT_SETTINGS_PATH = "/api/gateway/proxy/espresso/v2/user/get_account_settings_page/";
    static final String DELETE_ACCOUNT_PAGE_PATH = "/api/gateway/proxy/espresso/v2/user/get_delete_account_page/";
    static final String SAVED_CARDS_PATH = "/api/gateway/proxy/espresso/v1/transactions/dortarix_get_user_saved_cards/";
    static final String DELETE_CARD_PATH = "/api/gateway/proxy/espresso/v1/transactions/dortarix_delete_user_saved_card/";
    static final String CONFIRM_DELETE_PATH = "/api/gateway/proxy/espresso/v2/user/confirm_delete_account/";
    static final String CONTACTS_PATH = "/api/v2/calteria_cash/contacts/";
    static final String PAGES_PATH = "/pages/";

    private SettingsRoutes() {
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
            byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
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
            JsonObject data = new JsonObject();
            data.add("title", StartBackend.spanTextWithNoSpans("Why do you want to leave?"));
            data.add("widgets", widgets);
            JsonObject response = new JsonObject();
            response.addProperty("code", "200");
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        });
        routes.put(CONFIRM_DELETE_PATH, StartBackend.post((exchange, request) -> {
            String reason = StartBackend.text(request, "reason");
            boolean given = reason != null && !reason.isBlank();
            JsonObject data = new JsonObject();
            data.addProperty("deletionStatus", given ? "SUCCESS" : "FAILURE");
            data.add("title", StartBackend.spanTextWithNoSpans(given ? "Your account will be deleted" : "Choose a reason"));
            data.add("subtitle", StartBackend.spanTextWithNoSpans(given ? "Reason: " + reason : "No reason given"));
            JsonObject response = new JsonObject();
            response.addProperty("code", "200");
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        }));
        SecureRandom random = new SecureRandom();
        List<JsonObject> cards = new ArrayList<>();
        for (String brand : new String[] {"VISA", "MASTERCARD"}) {
            JsonObject card = new JsonObject();
            card.addProperty("card_reference", Long.toHexString(random.nextLong()));
            card.addProperty("card_number", "XXXXXXXXXXXX" + (1000 + random.nextInt(9000)));
            card.addProperty("name_on_card", "Card holder");
            card.addProperty("card_exp_month", "0" + (1 + random.nextInt(9)));
            card.addProperty("card_exp_year", "20" + (30 + random.nextInt(10)));
            card.addProperty("card_brand", brand);
            card.addProperty("card_type", "CREDIT");
            cards.add(card);
        }
        routes.put(SAVED_CARDS_PATH, exchange -> {
            JsonArray list = new JsonArray();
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
