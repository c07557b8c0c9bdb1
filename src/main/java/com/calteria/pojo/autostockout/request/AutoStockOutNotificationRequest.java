/*
 * Builds the body of a stock-out notification. Every field is filled when the object is
 * constructed, and toString renders the whole object as JSON through Gson.
 */
package com.calteria.pojo.autostockout.request;

import com.calteria.pojo.Location;
import com.calteria.utils.CalteriaPreferences;
import com.google.gson.Gson;

public class AutoStockOutNotificationRequest {

    public String user_id = CalteriaPreferences.getInstance().getUserId();
    /**
     * Whole seconds as text. Integer division drops the milliseconds, so 12345678 ms gives
     * "12345".
     */
    public String time_stamp = getCurrentTimeStamp();
    public String notification_type = "STOCKOUT";
    public Location location = new Location();

    /**
     * Method to get current timestamp
     *
     * @return timestamp
     */
    private String getCurrentTimeStamp() {
        return Long.valueOf(System.currentTimeMillis() / 1000).toString();
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
