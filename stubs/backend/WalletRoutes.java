// Part of the backend stand-in (StartBackend): answers a wallet top-up from the profile
// (POST /api/gateway/proxy/espresso/v1/transactions/paytm/load_money/: PaytmLoadMoneyRequest in,
// PaytmLoadMoneyResponse out). An amount above zero gets the fields the app posts to the wallet's
// payment page, under a new order id, for the amount asked; the page is this server's, which has
// no payment behind it (404). Any other amount is refused with an error text.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

final class WalletRoutes {
    static final String LOAD_MONEY_PATH = "/api/gateway/proxy/espresso/v1/transactions/paytm/load_money/";

    private WalletRoutes() {
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put(LOAD_MONEY_PATH, StartBackend.post((exchange, request) -> {
            double amount = request.has("load_amount") ? request.get("load_amount").getAsDouble() : 0;
            JsonObject response = new JsonObject();
            if (amount <= 0) {
                response.addProperty("code", "400");
                response.addProperty("error", "Enter an amount to add");
                StartBackend.send(exchange, 200, response);
                return;
            }
            String page = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/wallet/";
            JsonObject data = new JsonObject();
            data.addProperty("status", "success");
            data.addProperty("ACTION_URL", page + "pay");
            data.addProperty("CALLBACK_URL", page + "done");
            data.addProperty("ORDER_ID", UUID.randomUUID().toString());
            data.addProperty("TXN_AMOUNT", String.valueOf(amount));
            data.addProperty("SSO_TOKEN", StartBackend.text(request, "access_token"));
            for (String token : new String[] {"WEBSITE", "MID", "CUST_ID", "CHANNEL_ID", "CHECKSUMHASH",
                    "INDUSTRY_TYPE_ID", "REQUEST_TYPE"}) {
                data.addProperty(token, UUID.randomUUID().toString().substring(0, 8));
            }
            response.addProperty("code", "200");
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        }));
    }
}
