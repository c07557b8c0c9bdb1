// Part of the backend stand-in (StartBackend): answers the linking of the user's wallet (POST
// .../transactions/paytm/register/: PayuRegisterRequest in, a BaseResponse out, after texting the phone
// a fresh OTP as LoginRoutes does; POST .../transactions/paytm/verify/: PayuOTPRequest in,
// PayuOTPResponse out, with a new access token for the phone when the OTP is the one last sent to it,
// else code 400 and an error text), the same two steps for the pay-later account (POST
// .../user/simpl/register_simpl_acme_user/ and .../user/simpl/verify_simpl_otp/, whose check answers
// this server's pay-later limit, SIMPL_CREDIT_LIMIT, and a new zero-click token) and a wallet top-up
// from the profile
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

    /** The pay-later limit this server gives every account it links. */
    static final double SIMPL_CREDIT_LIMIT = 2000;

    static void add(Map<String, StartBackend.Route> routes) {
        StartBackend.Route textOtp = StartBackend.post((exchange, request) -> {
            String phone = StartBackend.text(request, "phone");
            JsonObject response = new JsonObject();
            if (phone == null || !phone.matches("\\d{10}")) {
                response.addProperty("code", "400");
                response.addProperty("error", "Please enter a valid mobile number");
                StartBackend.send(exchange, 400, response);
                return;
            }
            LoginRoutes.sendOtp(phone);
            response.addProperty("code", "200");
            StartBackend.send(exchange, 200, response);
        });
        routes.put("/api/gateway/proxy/espresso/v1/transactions/paytm/register/", textOtp);
        routes.put("/api/gateway/proxy/espresso/v1/user/simpl/register_simpl_acme_user/", textOtp);
        routes.put("/api/gateway/proxy/espresso/v1/transactions/paytm/verify/", StartBackend.post((exchange, request) -> {
            String phone = StartBackend.text(request, "phone");
            JsonObject data = new JsonObject();
            data.addProperty("payTMPhoneNo", phone);
            data.addProperty("access_token", UUID.randomUUID().toString());
            StartBackend.send(exchange, 200, checkOtp(request, data));
        }));
        routes.put("/api/gateway/proxy/espresso/v1/user/simpl/verify_simpl_otp/", StartBackend.post((exchange, request) -> {
            JsonObject data = new JsonObject();
            data.addProperty("amount", SIMPL_CREDIT_LIMIT);
            data.addProperty("zero_click_token", UUID.randomUUID().toString());
            StartBackend.send(exchange, 200, checkOtp(request, data));
        }));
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

    /** Code 200 and the data when the request's OTP is the one last texted to its phone, else code 400 and an error text. */
    private static JsonObject checkOtp(JsonObject request, JsonObject data) {
        String phone = StartBackend.text(request, "phone");
        String otp = StartBackend.text(request, "otp");
        JsonObject response = new JsonObject();
        if (phone == null || otp == null || !otp.equals(LoginRoutes.otpSentTo(phone))) {
            response.addProperty("code", "400");
            response.addProperty("error", "Incorrect OTP. Please check and try again");
        } else {
            response.addProperty("code", "200");
            response.add("data", data);
        }
        return response;
    }
}
