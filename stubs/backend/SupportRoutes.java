// Part of the backend stand-in (see StartBackend): answers the support, feedback and update jobs.
// FAQ questions (POST /api/gateway/proxy/messenger/v4/getSupportOptions: FaqQuestionsResponse, built
// from the order and topic the request names; the cancel intent gets the MODAL of cancel reasons). The
// app config answers as before unless a test has published a newer release (publishRelease): then that
// release is the latest and the only active one; a recommended one (recommendRelease) is the latest while
// the running release stays active, asked to update.
// Order rating: GET .../uts/v1/tasks/{id}/rating (RatingResponse: five stars, partner only) and POST
// .../tasks/{id}/submit-rating (TaskRatingResponse, whose dialog asks for the app's feedback: the
// feedback sheet's screens, FeedbackData); the ratings received are kept per order (ratings).
// App feedback: POST /api/gateway/proxy/feedback/v1/app-feedback (SubmitAppFeedbackRequest, the path
// the feedback sheet's submit widget names): the selections are kept (appFeedback), empty answer;
// 503 while appFeedbackDown is set.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SupportRoutes {

    /** The release a test has published, or null: the app then runs the latest one. */
    private static volatile String release;

    /** Whether the running release stays active beside the published one. */
    private static volatile boolean recommended;

    /** When a release was last published or withdrawn (0: never): the config changed then. */
    static volatile long publishedAt;

    /** The rating request (RatingRequest) last received for each order id. */
    public static final Map<String, String> ratings = new ConcurrentHashMap<>();

    /** The app feedback (SubmitAppFeedbackRequest) received last, or null. */
    public static volatile String appFeedback;

    /** While set, the app feedback path answers 503, as a server that is down does. */
    public static volatile boolean appFeedbackDown;

    private SupportRoutes() {
    }

    public static void publishRelease(String version) {
        release = version;
        recommended = false;
        publishedAt = System.currentTimeMillis();
    }

    public static void recommendRelease(String version) {
        publishRelease(version);
        recommended = true;
    }

    static void add(Map<String, StartBackend.Route> routes) {
        StartBackend.Route appConfig = routes.get(StartBackend.APP_CONFIG_PATH);
        routes.put(StartBackend.APP_CONFIG_PATH, exchange -> {
            JsonObject request = StartBackend.readJson(exchange.getRequestBody());
            if (request != null && release != null) {
                request.addProperty(recommended ? "latestVersion" : "currentVersion", release);
            }
            byte[] body = request == null ? new byte[0] : request.toString().getBytes(StandardCharsets.UTF_8);
            exchange.setStreams(new ByteArrayInputStream(body), null);
            appConfig.handle(exchange);
        });
        routes.put("/api/gateway/proxy/messenger/v4/getSupportOptions", StartBackend.post(SupportRoutes::faqs));
        // The order's other calls under tasks/ stay with the route registered before this one.
        StartBackend.Route otherTaskCalls = routes.get("/api/gateway/proxy/uts/v1/tasks/*");
        routes.put("/api/gateway/proxy/uts/v1/tasks/*", exchange -> rating(exchange, otherTaskCalls));
        routes.put("/api/gateway/proxy/feedback/v1/app-feedback", StartBackend.post((exchange, request) -> {
            if (appFeedbackDown) {
                StartBackend.send(exchange, 503, null);
                return;
            }
            boolean chosen = request.has("feedback") && request.get("feedback").isJsonArray()
                    && request.getAsJsonArray("feedback").size() > 0;
            if (chosen) {
                appFeedback = request.toString();
            }
            StartBackend.send(exchange, chosen ? 200 : 400, chosen ? new JsonObject() : null);
        }));
    }

    /** FaqRequest in: a topic's questions for the order; the top level (no meta) leads to its topics. */
    private static void faqs(HttpExchange exchange, JsonObject request) throws IOException {
        String taskId = StartBackend.text(request, "taskId");
        if (taskId == null) {
            StartBackend.send(exchange, 400, null);
            return;
        }
        JsonArray messages = new JsonArray();
        boolean topLevel = !request.has("meta") || request.get("meta").isJsonNull();
        if (!topLevel && "CANCEL_ORDER".equals(StartBackend.text(request.getAsJsonObject("meta"), "intent"))) {
            messages.add(cancelOptions(taskId));
        } else {
            messages.add(question(topLevel ? "Where is order " + taskId + "?" : "Talk to us about " + taskId,
                    topLevel ? "NEXT_QUES" : "GOTO_SCREEN", topLevel ? "" : "CHAT_WITH_SUPPORT"));
        }
        JsonObject data = new JsonObject();
        data.add("cannedMesages", messages);
        JsonObject response = new JsonObject();
        response.add("data", data);
        StartBackend.send(exchange, 200, response);
    }

    /** The options popup (MODAL, FaqOptionsData) of cancelling an order: two reasons, the second typed in. */
    private static JsonObject cancelOptions(String taskId) {
        JsonObject modal = new JsonObject();
        modal.addProperty("type", "MODAL");
        modal.addProperty("title", "Why cancel " + taskId + "?");
        modal.addProperty("subtitle", "Pick a reason");
        JsonArray options = new JsonArray();
        for (String[] option : new String[][] {{"Ordered by mistake", "MISTAKE"}, {"Other", "FREE_TEXT"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("text", option[0]);
            item.addProperty("type", option[1]);
            options.add(item);
        }
        modal.add("options", options);
        JsonObject button = new JsonObject();
        button.addProperty("title", "Cancel order");
        button.addProperty("actionType", "CANCEL_TASK");
        modal.add("button", button);
        return modal;
    }

    private static JsonObject question(String title, String actionType, String actionValue) {
        JsonObject message = new JsonObject();
        message.addProperty("type", "QUESTION");
        message.addProperty("title", title);
        message.addProperty("actionType", actionType);
        message.addProperty("actionValue", actionValue);
        JsonObject meta = new JsonObject();
        meta.addProperty("intent", "ORDER_STATUS");
        message.add("meta", meta);
        return message;
    }

    /**
     * The app feedback sheet (FeedbackData, in the app's own sheet): are you enjoying the app, if not
     * why (a reason to tick), submitted to the app-feedback path, then thanks.
     */
    private static JsonObject appFeedbackScreens() {
        JsonObject decision = new JsonObject();
        decision.add("positive", titled("Yes"));
        decision.add("negative", titled("Not really"));
        JsonObject reason = titled("Late delivery");
        reason.addProperty("id", 7);
        JsonArray options = new JsonArray();
        options.add(widget("app_rating__feedback_option_without_comment", reason));
        JsonObject form = new JsonObject();
        form.add("options", options);
        JsonObject submit = widget("app_rating__submit", titled("Submit"));
        submit.addProperty("action", "/api/gateway/proxy/feedback/v1/app-feedback");
        JsonObject screens = new JsonObject();
        screens.add("initial_screen", screen(widget("app_rating__header", header("Enjoying the app?", "Tell us")),
                widget("app_rating__decision", decision)));
        screens.add("feedback_form", screen(widget("app_rating__feedback_form", form), submit));
        screens.add("feedback_submission", screen(widget("app_rating__header", header("Thanks for telling us", ""))));
        JsonObject feedback = new JsonObject();
        feedback.addProperty("is_native_flow_enabled", true);
        feedback.add("screens", screens);
        return feedback;
    }

    private static JsonObject titled(String title) {
        JsonObject data = new JsonObject();
        data.addProperty("title", title);
        return data;
    }

    private static JsonObject header(String title, String subtitle) {
        JsonObject data = titled(title);
        data.addProperty("image_url", "");
        data.addProperty("subtitle", subtitle);
        return data;
    }

    private static JsonObject widget(String type, JsonObject data) {
        JsonObject widget = new JsonObject();
        widget.addProperty("type", type);
        widget.add("data", data);
        return widget;
    }

    private static JsonObject screen(JsonObject... widgets) {
        JsonArray list = new JsonArray();
        for (JsonObject widget : widgets) {
            list.add(widget);
        }
        JsonObject screen = new JsonObject();
        screen.add("widgets", list);
        return screen;
    }

    /** The rating form of an order (GET .../{id}/rating) or a submitted rating (POST .../{id}/submit-rating). */
    private static void rating(HttpExchange exchange, StartBackend.Route otherTaskCalls) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String taskId = parts[parts.length - 2];
        if (parts[parts.length - 1].equals("submit-rating") && "POST".equals(exchange.getRequestMethod())) {
            JsonObject request = StartBackend.readJson(exchange.getRequestBody());
            if (request == null || !taskId.equals(StartBackend.text(request, "idempotence_key"))) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            ratings.put(taskId, request.toString());
            JsonObject rated = new JsonObject();
            rated.add("dialog", appFeedbackScreens());
            JsonObject response = new JsonObject();
            response.add("rating_response", rated);
            StartBackend.send(exchange, 200, response);
            return;
        }
        if (!parts[parts.length - 1].equals("rating")) {
            if (otherTaskCalls != null) {
                otherTaskCalls.handle(exchange);
            } else {
                StartBackend.send(exchange, 404, null);
            }
            return;
        }
        JsonObject stars = new JsonObject();
        JsonObject options = new JsonObject();
        for (int star = 1; star <= 5; star++) {
            stars.addProperty("R" + star, "S" + star);
            JsonObject option = new JsonObject();
            option.addProperty("text", star + " of 5");
            JsonArray partner = new JsonArray();
            JsonObject reason = new JsonObject();
            reason.addProperty("text", star < 4 ? "Late" : "On time");
            reason.addProperty("type", star < 4 ? "LATE" : "ON_TIME");
            partner.add(reason);
            option.add("partner", partner);
            option.add("store", new JsonArray());
            options.add("S" + star, option);
        }
        JsonObject header = new JsonObject();
        header.addProperty("title", "How was order " + taskId + "?");
        header.addProperty("description", "Rate your partner");
        JsonObject ratingData = new JsonObject();
        ratingData.addProperty("show_partner", true);
        ratingData.addProperty("show_store", false);
        ratingData.add("header", header);
        ratingData.add("rating", stars);
        ratingData.add("rating_data", options);
        JsonObject response = new JsonObject();
        response.add("rating_data", ratingData);
        StartBackend.send(exchange, 200, response);
    }
}
