// Part of the backend stand-in (see StartBackend): answers the help jobs' other calls.
// Feedback options: POST /api/gateway/proxy/espresso/v1/feedback/confirmation/ (FeedbackConfirmationRequest
// in, FeedbackConfirmationResponse out: the page of reasons for the option id sent, the last one typed in)
// and POST .../feedback/submit/ (SubmitFeedbackRequest: kept in feedbackSubmitted). Support page: POST
// /api/gateway/proxy/espresso/v1/freshchat/get_support_page/ (FreshbotRequest in, FreshbotResponse out: one
// active chat channel for the order or the account named). Freshchat restore id: POST
// .../user/freshchat_restore_id/ (FreshChatSendRestoreIDRequest: kept in restoreIds; an empty id answers 400).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HelpRoutes {

    /** The feedback submissions (SubmitFeedbackRequest) received, in order. */
    public static final List<String> feedbackSubmitted = new CopyOnWriteArrayList<>();

    /** The Freshchat restore ids received, in order. */
    public static final List<String> restoreIds = new CopyOnWriteArrayList<>();

    private HelpRoutes() {
    }

    static void add(Map<String, StartBackend.Route> routes) {
        routes.put("/api/gateway/proxy/espresso/v1/feedback/confirmation/", StartBackend.post((exchange, request) -> {
            if (!request.has("id")) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            int id = request.get("id").getAsInt();
            JsonArray options = new JsonArray();
            String[] titles = {"Slow delivery " + id, "Something else"};
            for (int i = 0; i < titles.length; i++) {
                JsonObject option = new JsonObject();
                option.addProperty("actionType", "SUBMIT");
                option.addProperty("id", i == titles.length - 1 ? 99 : id * 10 + i);
                option.addProperty("title", titles[i]);
                option.addProperty("optionType", "NEUTRAL");
                options.add(option);
            }
            JsonObject data = new JsonObject();
            data.addProperty("header", "What went wrong?");
            data.addProperty("actionType", "LOAD_PAGE");
            data.addProperty("description", "Tell us about feedback " + id);
            data.add("options", options);
            JsonObject response = new JsonObject();
            response.addProperty("code", "200");
            response.add("data", data);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put("/api/gateway/proxy/espresso/v1/feedback/submit/", StartBackend.post((exchange, request) -> {
            feedbackSubmitted.add(request.toString());
            StartBackend.send(exchange, 200, ok());
        }));
        routes.put("/api/gateway/proxy/espresso/v1/freshchat/get_support_page/", StartBackend.post((exchange, request) -> {
            String flow = StartBackend.text(request, "support_flow");
            if (flow == null) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            String taskId = StartBackend.text(request, "task_id");
            JsonObject channel = new JsonObject();
            channel.addProperty("id", "ch-" + (taskId == null ? "account" : taskId));
            channel.addProperty("title", taskId == null ? "Help with your account" : "Help with order " + taskId);
            channel.addProperty("button_text", "Chat");
            JsonArray channels = new JsonArray();
            channels.add(channel);
            JsonObject active = new JsonObject();
            active.addProperty("section_title", "Ongoing chats");
            active.add("channels", channels);
            JsonObject page = new JsonObject();
            page.add("active_channels_data", active);
            JsonObject response = new JsonObject();
            response.add("support_page_data", page);
            StartBackend.send(exchange, 200, response);
        }));
        routes.put("/api/gateway/proxy/espresso/v1/user/freshchat_restore_id/", StartBackend.post((exchange, request) -> {
            String restoreId = StartBackend.text(request, "restore_id");
            if (restoreId == null || restoreId.isEmpty()) {
                StartBackend.send(exchange, 400, null);
                return;
            }
            restoreIds.add(restoreId);
            StartBackend.send(exchange, 200, ok());
        }));
    }

    private static JsonObject ok() {
        JsonObject response = new JsonObject();
        response.addProperty("code", "200");
        return response;
    }
}
