// Part of the backend stand-in (StartBackend): answers the linking of the user's wallet (POST
// .../transactions/paytm/register/: PayuRegisterRequest in, a BaseResponse out, after texting the phone
// a fresh OTP as LoginRoutes does; POST .../transactions/paytm/verify/: PayuOTPRequest in,
// PayuOTPResponse out, with a new access token for the phone when the OTP is the one last sent to it,
// which links the session's wallet, else code 400 and an error text; GET .../transactions/paytm/get_balance/:
// PaytmGetBalanceResponse, a linked wallet's balance, 0 as no top-up here goes through, else a
// PayTMLogoutError), the same two steps for the pay-later account (POST
// .../user/simpl/register_simpl_acme_user/ and .../user/simpl/verify_simpl_otp/, whose check answers
// this server's pay-later limit, SIMPL_CREDIT_LIMIT, and a new zero-click token), the linked wallet's
// (LazyPay: POST .../transactions/register/, LazyPayRegisterRequest in, texts the session's phone a fresh
// 4-digit OTP, read with payLaterOtpSentTo; POST .../transactions/verify-otp/, LazyPayOtpRequest in, LazyPayOtpResponse
// out, links the session's account when the OTP is the one texted, else 400 and a ServerErrorResponse), what the
// user config says of them (payLater: both offered to a signed-in session, the linked wallet as linked
// once linked here) and a wallet top-up
// from the profile
// (POST /api/gateway/proxy/espresso/v1/transactions/paytm/load_money/: PaytmLoadMoneyRequest in,
// PaytmLoadMoneyResponse out). An amount above zero gets the fields the app posts to the wallet's
// payment page, under a new order id, for the amount asked; the page is this server's (POST /wallet/pay,
// the form fields in): as every payment here it declines, a page whose script reports the failure of that
// order and amount to the app's PayU interface (onFailure). Any other amount is refused with an error text.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class WalletRoutes {
    static final String LOAD_MONEY_PATH = "/api/gateway/proxy/espresso/v1/transactions/paytm/load_money/";
    private static final String WALLET_PAGE_PATH = "/wallet/";

    private WalletRoutes() {
    }

    /** The pay-later limit this server gives every account it links. */
    static final double SIMPL_CREDIT_LIMIT = 2000;

    private static final Random RANDOM = new Random();
    /** The OTP last texted for linking each session's (Authorization header's) wallet. */
    private static final Map<String, String> PAY_LATER_OTPS = new ConcurrentHashMap<>();
    /** The sessions whose wallet is linked. */
    private static final Set<String> PAY_LATER_LINKED = ConcurrentHashMap.newKeySet();
    /** The sessions that linked a wallet (the Paytm one) by its OTP. */
    private static final Set<String> WALLET_LINKED = ConcurrentHashMap.newKeySet();

    /** The OTP last texted to the phone of the session (its Authorization header) for linking its wallet, or null. */
    public static String payLaterOtpSentTo(String session) {
        return PAY_LATER_OTPS.get(session);
    }

    /**
     * The user config's "lazypay" (LazyPay) and "simpl" (Simpl) of the session asking: offered to a signed-in one;
     * Simpl's with the urls of its pages.
     */
    static void payLater(JsonObject config, HttpExchange exchange) {
        String session = exchange.getRequestHeaders().getFirst("Authorization");
        boolean signedIn = session != null && !session.isEmpty();
        JsonObject lazyPay = new JsonObject();
        lazyPay.addProperty("isEligible", signedIn);
        lazyPay.addProperty("isLinked", signedIn && PAY_LATER_LINKED.contains(session));
        config.add("lazypay", lazyPay);
        JsonObject status = new JsonObject();
        status.addProperty("visibility_status", signedIn ? "VISIBLE" : "NONE");
        JsonObject simpl = new JsonObject();
        simpl.add("status", status);
        // Its site, terms and privacy pages, as the Get-credits screen links them.
        String site = "https://pay-later.example/";
        simpl.addProperty("WEBSITE_URL", site);
        simpl.addProperty("TNC_URL", site + "terms");
        simpl.addProperty("PRIVACY_URL", site + "privacy");
        config.add("simpl", simpl);
    }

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
            JsonObject response = checkOtp(request, data);
            String session = exchange.getRequestHeaders().getFirst("Authorization");
            if (session != null && response.has("data")) {
                WALLET_LINKED.add(session);
            }
            StartBackend.send(exchange, 200, response);
        }));
        routes.put("/api/gateway/proxy/espresso/v1/transactions/paytm/get_balance/", exchange -> {
            String session = exchange.getRequestHeaders().getFirst("Authorization");
            JsonObject response = new JsonObject();
            if (session != null && WALLET_LINKED.contains(session)) {
                // Nothing gets into a wallet here (every top-up declines), so a linked one holds nothing.
                response.addProperty("balance", 0.0);
            } else {
                JsonObject error = new JsonObject();
                error.addProperty("type", "PayTMLogoutError");
                response.add("error", error);
            }
            StartBackend.send(exchange, 200, response);
        });
        routes.put("/api/gateway/proxy/espresso/v1/user/simpl/verify_simpl_otp/", StartBackend.post((exchange, request) -> {
            JsonObject data = new JsonObject();
            data.addProperty("amount", SIMPL_CREDIT_LIMIT);
            data.addProperty("zero_click_token", UUID.randomUUID().toString());
            StartBackend.send(exchange, 200, checkOtp(request, data));
        }));
        routes.put("/api/gateway/proxy/espresso/v1/transactions/register/", StartBackend.post((exchange, request) -> {
            String session = exchange.getRequestHeaders().getFirst("Authorization");
            if (session == null || StartBackend.text(request, "payment_method") == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            // The wallet's OTPs are 4 digits.
            PAY_LATER_OTPS.put(session, String.format("%04d", RANDOM.nextInt(10_000)));
            StartBackend.send(exchange, 200, null);
        }));
        routes.put("/api/gateway/proxy/espresso/v1/transactions/verify-otp/", StartBackend.post((exchange, request) -> {
            String session = exchange.getRequestHeaders().getFirst("Authorization");
            String otp = StartBackend.text(request, "otp");
            if (session == null || otp == null || !otp.equals(PAY_LATER_OTPS.get(session))) {
                JsonObject error = new JsonObject();
                error.add("error", PndRoutes.error("APPLICATION_ERROR", "Incorrect OTP", "Please check the OTP and try again"));
                StartBackend.send(exchange, 400, error);
                return;
            }
            PAY_LATER_LINKED.add(session);
            JsonObject response = new JsonObject();
            response.addProperty("isVerified", true);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put(WALLET_PAGE_PATH + "pay", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] parts = pair.split("=", 2);
                form.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
            if (!"POST".equals(exchange.getRequestMethod()) || form.get("ORDER_ID") == null || form.get("TXN_AMOUNT") == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            JsonObject failure = new JsonObject();
            failure.addProperty("status", "failure");
            failure.addProperty("txnid", form.get("ORDER_ID"));
            failure.addProperty("amount", form.get("TXN_AMOUNT"));
            failure.addProperty("message", "Payment of Rs " + form.get("TXN_AMOUNT") + " declined");
            StartBackend.sendPage(exchange, "Payment", "<script>PayU.onFailure(" + new JsonPrimitive(failure.toString()) + ");</script>");
        });
        routes.put(LOAD_MONEY_PATH, StartBackend.post((exchange, request) -> {
            double amount = request.has("load_amount") ? request.get("load_amount").getAsDouble() : 0;
            JsonObject response = new JsonObject();
            if (amount <= 0) {
                response.addProperty("code", "400");
                response.addProperty("error", "Enter an amount to add");
                StartBackend.send(exchange, 200, response);
                return;
            }
            String page = "http://" + exchange.getRequestHeaders().getFirst("Host") + WALLET_PAGE_PATH;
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
