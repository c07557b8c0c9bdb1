/*
 * Changes a task's status on the server and keeps the local order store and chat in step.
 * updateTaskStatus2 checks connectivity and input, then sends a TaskCard with the upper-cased
 * status, the reason and optional meta. It marks the local task cancelled for Deleted or Cancelled
 * and reports through TaskStatusCallback, and updateStatus adapts that into the Retrofit 1
 * StatusCallback by turning failures into a RetrofitError. statusMessages, filled from string
 * resources when the class loads, supplies the message for each status, and openChatForTask
 * ensures a conversation table exists before starting the chat notification service.
 */
package com.calteria.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.calteria.R;
import com.calteria.activities.ChatApplication;
import com.calteria.chat.ChatNotificationService;
import com.calteria.network.API;
import com.calteria.pojo.BaseResponse;
import com.calteria.pojo.TaskCard;
import com.calteria.pojo.TaskStatusUpdate;

import in.calteria.revampedorderlisting.data.local.OrderLocalDSImpl;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import contracts.ChatContract;

import logging.CrashlyticsLogger;

public abstract class TaskStatusUpdater {
    public static final String TAG = "com.calteria.utils.y1";
    /**
     * Keys are case-sensitive: "Cancelled" has a message, but "CANCELLED" gives null.
     */
    public static HashMap statusMessages = new HashMap();

    static {
        // Runs when the class is first used, so ChatApplication.getInstance() must already return
        // the application by then.
        Context context = ChatApplication.getInstance();
        statusMessages.put("Cancelled", context.getResources().getString(R.string.task_cancelled));
        statusMessages.put("Deleted", context.getResources().getString(R.string.task_deleted));
        statusMessages.put("Reopened", context.getResources().getString(R.string.marked_for_reordering));
        statusMessages.put("CLOSE_SUPPORT", context.getResources().getString(R.string.closed_support));
    }

    /**
     * Asks the chat provider whether the conversation's table exists and creates it only when the
     * answer is false; an empty id or a null answer does nothing.
     */
    public static void ensureConversationTable(String conversationId) {
        if (!TextUtils.isEmpty(conversationId)) {
            Bundle result = ChatApplication.getInstance().getContentResolver().call(ChatContract.CONTENT_URI, "CHECK_CONVERSATION_EXIST_OR_NOT", conversationId, null);
            if (result != null) {
                if (!result.getBoolean("TABLE_EXISTS")) {
                    ChatApplication.getInstance().getContentResolver().call(ChatContract.CONTENT_URI, "create_conv_table", conversationId, null);
                }
            }
        }
    }

    /**
     * The extras mark a newly created task and a sent message with chat not in the background, and
     * "from" carries this class's TAG.
     */
    public static void startChatNotification(String taskId) {
        Intent intent = new Intent(ChatApplication.getInstance(), ChatNotificationService.class);
        intent.putExtra("KEY_NEW_TASK_ID", taskId);
        intent.putExtra(ChatNotificationService.ACTION_CHAT_IN_BACKGROUND, false);
        intent.putExtra("from", TAG);
        intent.putExtra(ChatNotificationService.ACTION_MESSAGE_SEND, true);
        intent.putExtra(ChatNotificationService.ACTION_NEW_TASK_CREATED, true);

        ChatNotificationService.startServiceWith(intent);
    }

    public static void openChatForTask(String tid, String conversationId) {
        ensureConversationTable(conversationId);
        startChatNotification(tid);
    }

    /**
     * Matching is case-insensitive: "DELETED", "deleted" or "Cancelled" mark the task cancelled
     * locally, while CLOSE_SUPPORT and every other status leave it unchanged.
     */
    public static void markLocalTaskCancelled(String status, String tid) {
        if (!"CLOSE_SUPPORT".equalsIgnoreCase(status)
                && ("Deleted".equalsIgnoreCase(status) || "cancelled".equalsIgnoreCase(status))) {
            OrderLocalDSImpl.markTaskCancelled(tid);
        }
    }

    public interface TaskStatusCallback {
        void onComplete(boolean success, String status, String message);

        void onFailure(Response<TaskStatusUpdate> response, Throwable t, BaseResponse errorCode);
    }

    /**
     * Offline, the callback gets false with the status message, which is null for statuses absent
     * from statusMessages, and nothing is sent; a blank status or tid gives false with "Data
     * problem". With a callback, local marking waits for a successful HTTP answer. cancelOne is
     * parsed as a JSON map for meta, which is left unset when parsing gives null.
     */
    public static void updateTaskStatus2(String status, String tid, String reason, String cancelOne, TaskStatusCallback callback) {
        if (!CalteriaUtils.isInternetAvailable()) {
            if (callback != null) {
                callback.onComplete(false, status, (String) statusMessages.get(status));
            }
            return;
        }
        ChatApplication context = ChatApplication.getInstance();
        if (TextUtils.isEmpty(status) || TextUtils.isEmpty(tid)) {
            if (callback != null) {
                callback.onComplete(false, null, "Data problem");
            }
            return;
        }
        // without a callback the local task is updated right away
        if (callback == null) {
            markLocalTaskCancelled(status, tid);
        }
        TaskCard taskStatus = new TaskCard();
        // Sent upper-cased, so "Cancelled" goes out as CANCELLED, while statusMessages and the
        // callback keep the caller's spelling.
        taskStatus.setStatus(status.toUpperCase());
        taskStatus.setReason(reason);
        Map parsedMeta = JsonUtils.parseJsonToMap(cancelOne);
        if (parsedMeta != null) {
            taskStatus.setMeta(new HashMap(parsedMeta));
        }

        Call<TaskStatusUpdate> caller = API.getInstanceWithContext(context).getTasksApi().updateTaskStatus(tid, taskStatus);
        caller.enqueue(new Callback<TaskStatusUpdate>() {
            @Override
            public void onResponse(Call<TaskStatusUpdate> call, Response<TaskStatusUpdate> response) {
                // Without a callback the response is ignored, so a local cancellation stays even
                // if the server rejects the change.
                if (callback != null) {
                    if (response.isSuccessful()) {
                        TaskStatusUpdate taskUpdateResp = response.body();
                        // Only an exact "CLOSE_SUPPORT" with a non-empty state in the answer
                        // reports the server's state; every other success reports the requested
                        // status. markLocalTaskCancelled does nothing for CLOSE_SUPPORT, so only
                        // the second path can change local data.
                        if (taskUpdateResp != null && taskUpdateResp.getData() != null
                                && !TextUtils.isEmpty(taskUpdateResp.getData().getState())
                                && "CLOSE_SUPPORT".equals(status)) {
                            String statusState = taskUpdateResp.getData().getState();
                            markLocalTaskCancelled(status, tid);
                            callback.onComplete(true, statusState, (String) statusMessages.get(status));
                        } else {
                            markLocalTaskCancelled(status, tid);
                            callback.onComplete(true, status, (String) statusMessages.get(status));
                        }
                    } else {
                        // A non-2xx answer passes on the response, with no throwable and no parsed
                        // error.
                        callback.onFailure(response, null, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<TaskStatusUpdate> call, Throwable t) {
                if (callback != null) {
                    callback.onFailure(null, t, null);
                }
            }
        });

    }

    /**
     * Result of updateStatus in the Retrofit 1 form the older screens use: the outcome, the status
     * now in force and its message ("" where none), or the failed request as a RetrofitError.
     */
    public interface StatusCallback {
        void onComplete(boolean success, String status, String message);

        void onFailure(RetrofitError error);
    }

    /**
     * updateTaskStatus2 for the older screens. An error answer is handed on with its body, so its
     * error text can be shown.
     */
    public static void updateStatus(String status, String tid, String reason, String cancelOne, final StatusCallback callback) {
        // The wrapper callback is never null, so local marking always waits for a successful
        // answer; a null StatusCallback throws when a result arrives.
        updateTaskStatus2(status, tid, reason, cancelOne, new TaskStatusCallback() {
            @Override
            public void onComplete(boolean success, String newStatus, String message) {
                // Null values become "", so the "Data problem" result arrives with status "".
                callback.onComplete(success, newStatus == null ? "" : newStatus, message == null ? "" : message);
            }

            @Override
            public void onFailure(Response<TaskStatusUpdate> response, Throwable t, BaseResponse errorCode) {
                callback.onFailure(toRetrofitError(response, t));
            }
        });
    }

    /**
     * An HTTP error becomes an httpError holding the URL, code, message and the error body as JSON
     * bytes, with a Gson converter for BaseResponse so that body can be read. Headers are dropped,
     * and a body that cannot be read is recorded and left out. An IOException becomes a
     * networkError, any other throwable an unexpectedError, and a null response with a null
     * throwable gives null.
     */
    private static RetrofitError toRetrofitError(Response<TaskStatusUpdate> response, Throwable t) {
        if (response != null) {
            String url = response.raw().request().url().toString();
            TypedByteArray body = null;
            try {
                if (response.errorBody() != null) {
                    body = new TypedByteArray("application/json", response.errorBody().bytes());
                }
            } catch (IOException e) {
                CrashlyticsLogger.recordError(e);
            }
            retrofit.client.Response raw = new retrofit.client.Response(url, response.code(), response.message(),
                    Collections.emptyList(), body);
            return RetrofitError.httpError(url, raw, new GsonConverter(new Gson()), BaseResponse.class);
        }
        if (t instanceof IOException) {
            return RetrofitError.networkError("", (IOException) t);
        }
        return t == null ? null : RetrofitError.unexpectedError("", t);
    }

    /**
     * Returns the shared map itself, so changes made through it are seen by every caller.
     */
    public static HashMap getStatusMessages() {
        return statusMessages;
    }

    public static void clearAutoCancelledOrders() {
        OrderLocalDSImpl.deleteAutoCancelledPillionOrders();
    }

    public static void clearPreTrackOrders() {
        OrderLocalDSImpl.deletePreTrackOrderPillionOrders();
    }
}
