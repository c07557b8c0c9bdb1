/*
 * Handles the result of the confirm-items request. The loading dialog is dismissed in every
 * outcome. Only an HTTP success whose body has code "200" sends the stored message JSON through
 * ChatInputHandler.sendJsonMessage and logs the success event. A failure, a null body or any other
 * code shows an API error instead.
 */
package com.calteria.utils;

import com.calteria.pojo.BaseResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmItemsCallback implements Callback {

    private final ChatInputHandler chatInputHandler;
    /**
     * First containerData entry of the confirm container, sent back as a chat message once the
     * server accepts the confirmation.
     */
    private final JSONObject object;

    @Override
    public void onFailure(Call call, Throwable throwable) {
        LoadingDialog.dismiss();
        CalteriaUtils.showApiError(null, throwable, null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        LoadingDialog.dismiss();
        if (response.isSuccessful()) {
            final BaseResponse body = (BaseResponse) response.body();
            if (body != null) {
                if ("200".equals(body.getCode())) {
                    chatInputHandler.sendJsonMessage(object);
                    chatInputHandler.logItemConfirmationConfirmSuccess();
                } else {
                    CalteriaUtils.showApiError(response, null, null);
                }
            } else {
                CalteriaUtils.showApiError(response, null, null);
            }
        } else {
            CalteriaUtils.showApiError(response, null, null);
        }
    }

    public ConfirmItemsCallback(ChatInputHandler chatInputHandler, JSONObject object) {
        this.chatInputHandler = chatInputHandler;
        this.object = object;
    }
}
