/*
 * Base response extended with a HomeNotifBanner in data; toString renders the object as JSON
 * through Gson.
 */
package com.calteria.pojo.autostockout.response;

import com.calteria.pojo.BaseResponse;
import com.calteria.pojo.HomeNotifBanner;
import com.google.gson.Gson;

public class AutoStockOutNotificationResponse extends BaseResponse {

    public HomeNotifBanner data;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
