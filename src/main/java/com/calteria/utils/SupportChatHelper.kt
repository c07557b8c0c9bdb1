/*
 * Asks the tasks API to enable support chat for a task and, on a usable reply, sets up the local
 * conversation and hands it to the caller. A loading dialog is shown before the asynchronous call
 * and dismissed first in both the response and failure callbacks. A reply is usable only when it
 * is HTTP-successful, has a body with code "200" and carries a conversation with a non-empty id;
 * then a conversation table is requested from the chat content provider, the id is saved against
 * the task and onSuccess runs. Missing conversation data shows a toast, and non-200 codes or HTTP
 * errors go to showApiError.
 */
package com.calteria.utils

import android.content.Context
import android.text.TextUtils
import contracts.ChatContract
import com.calteria.chat.ChatNotificationService
import com.calteria.network.API
import com.calteria.pojo.ConvData
import com.calteria.pojo.TaskBackFillResponse
import com.calteria.pojo.TaskCard
import logging.AppLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SupportChatHelper {
    fun startSupportChat(
        context: Context,
        reopen: Boolean,
        taskId: String,
        fromBlocker: Boolean? = null,
        reason: String? = null,
        type: String? = null,
        onSuccess: (data: ConvData) -> Unit,
    ) {
        val taskCard = TaskCard()
        taskCard.fromBlocker = fromBlocker
        // The status becomes "REOPENED" only when reopen is false; when reopen is true, the status
        // keeps whatever TaskCard starts with.
        if (!reopen) {
            taskCard.status = "Reopened".uppercase()
        }
        taskCard.reason = reason
        taskCard.type = type
        LoadingDialog.getInstance(context).show()
        // Retrofit's enqueue returns at once; on Android its callbacks arrive on the main thread,
        // where the dialog and toasts are handled.
        API.getInstanceWithContext(context).tasksApi.enableSupportChat(taskId, taskCard)
            .enqueue(object :
                Callback<TaskBackFillResponse> {
                override fun onResponse(
                    call: Call<TaskBackFillResponse>,
                    response: Response<TaskBackFillResponse?>,
                ) {
                    LoadingDialog.dismiss()
                    if (response.isSuccessful) {
                        val body = response.body()
                        // A successful response with a null body only dismisses the dialog: no
                        // toast, no error and no onSuccess.
                        if (body != null) {
                            if ("200" == body.code) {
                                if (body.getData() != null) {
                                    if (body.getData().suppConv != null) {
                                        if (!TextUtils.isEmpty(body.getData().suppConv.convId)) {
                                            // Runs before the id is saved and before onSuccess, so
                                            // the table has already been requested when the caller
                                            // gets the conversation.
                                            context.contentResolver.call(
                                                ChatContract.CONTENT_URI,
                                                "create_conv_table",
                                                body.getData().suppConv.convId,
                                                null
                                            )
                                            AppLogger.d("suppConv updated")
                                            SupportChatIdHelper.saveSupportChatId(taskId, body.getData().suppConv.convId)
                                            // This is the only place onSuccess is called; every
                                            // error path ends without calling back to the caller.
                                            onSuccess(body.getData().suppConv)
                                        } else {
                                            AppLogger.e("DATA PROBLEM FROM BACKEND MOST LIKELY NOT GETTING CONVERSATION ID")
                                            CalteriaUtils.showMessageToast("Sorry, Unable to support for now. Please try later")
                                        }
                                    } else {
                                        AppLogger.e("DATA PROBLEM FROM BACKEND MOST LIKELY NOT GETTING CONVERSATION ID")
                                        CalteriaUtils.showMessageToast("Sorry, Unable to support for now. Please try later")
                                    }
                                    // Runs whenever data is present, whether or not the
                                    // conversation was valid, and after onSuccess when it was; a
                                    // status value updates the local task and starts its
                                    // listeners.
                                    if (body.getData().status != null) {
                                        TaskStatusUpdater.markLocalTaskCancelled(
                                            body.getData().status,
                                            taskId
                                        )
                                        ChatNotificationService.startTaskListeners(
                                            taskId,
                                            "TaskUtilsKt"
                                        )
                                    }
                                }
                            } else {
                                // Reached when HTTP succeeded but the body's code is anything
                                // other than "200".
                                CalteriaUtils.showApiError(response, null, null)
                            }
                        }
                    } else {
                        CalteriaUtils.showApiError(response, null, null)
                    }
                }

                override fun onFailure(call: Call<TaskBackFillResponse>, t: Throwable) {
                    LoadingDialog.dismiss()
                    // Network or conversion failures pass only the throwable, since there is no
                    // response.
                    CalteriaUtils.showApiError(null, t, null)
                }
            })
    }
}
